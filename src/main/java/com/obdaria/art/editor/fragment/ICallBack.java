/*
 * Callback that hands its implementer one object and one int.
 */
package com.obdaria.art.editor.fragment;

public interface ICallBack {
	public void onComplete(Object object, int i);
}
