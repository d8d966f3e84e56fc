package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnCompleteListener (see Task in this folder). */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
