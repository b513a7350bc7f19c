package com.ralsavia.paperlitsp.presentation.presenter;

/**
 * What shows an ApiCommand's results on screen.
 */
public interface Presenter {
}
