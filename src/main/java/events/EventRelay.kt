package events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Hands each emitted event to the observers subscribed at that moment. */
class EventRelay<T : Any> {
    private val subject: PublishSubject<T> = PublishSubject.create()

    fun emit(event: T) {
        subject.onNext(event)
    }

    fun observe(): Observable<T> = subject
}
