// Stand-in for rx.Completable.CompletableTransformer of RxJava 1.1, the one type that rxlifecycle
// 0.6.1 (built against RxJava 1.1) implements and RxJava 1.3.8 no longer has. Written as a top-level
// type under the nested type's binary name, so that rxlifecycle's LifecycleTransformer loads.
package rx;

import rx.functions.Func1;

public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
