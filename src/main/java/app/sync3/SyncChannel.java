/*
 * Contract for pushing sync identities in and observing them as a stream.
 */
package app.sync3;

import app.kds.sync.SyncIdentity;

import io.reactivex.Flowable;

public interface SyncChannel {

    void submit(SyncIdentity data);

    Flowable<SyncIdentity> observeBuffer();

}
