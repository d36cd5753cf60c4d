/*
 * Stand-in for the corelibs MVP base library, which no registry serves: the presenter type that
 * BaseActivity and BaseFragment create. Every screen of this app returns null for it.
 */
package com.corelibs.base;

public class BasePresenter {
}
