/*
 * Abstract contract of a task: completion listeners each run on a supplied executor, accessors
 * read the final result, exception or state, and onSuccessTask chains a continuation. Every
 * registration method returns a TaskImpl, so calls can be chained.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract TaskImpl addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener);

    public abstract TaskImpl addOnCompleteListenerDeferred(Executor executor, OnCompleteListener onCompleteListener);

    public abstract TaskImpl addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

    public abstract TaskImpl addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

    public abstract TaskImpl addOnSuccessResultListener(Executor executor, OnResultListener onResultListener);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();

    public abstract TaskImpl onSuccessTask(Executor executor, SuccessContinuation successContinuation);
}
