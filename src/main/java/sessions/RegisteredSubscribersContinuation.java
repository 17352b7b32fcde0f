/*
 * Keeps the suspended state of owner.b for a Kotlin coroutine: the fields hold its locals between
 * suspensions. When resumed, r stores the value and calls owner.b again with this same object, and
 * the annotation names the Kotlin source and method it belongs to.
 */
package sessions;

import A2.a_2;

import java.util.Iterator;
import java.util.Map;

import k8.e_2;

@e_2(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies", f = "FirebaseSessionsDependencies.kt", l = {124}, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions")
public final class RegisteredSubscribersContinuation extends k8.c_2 {
    public Object subscribers;
    public Object result;
    public int label;
    public Map map;
    public Iterator iterator;
    public A2.c_2.a_2 key;
    public V9.c_2 item;
    public Map resultMap;
    public final a_2 owner;

    public RegisteredSubscribersContinuation(a_2 owner, k8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        result = obj;
        // Sets only the sign bit and keeps the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        return owner.b(this);
    }
}
