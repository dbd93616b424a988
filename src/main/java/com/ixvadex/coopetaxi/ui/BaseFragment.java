/*
 * Base for fragments that runs the subclass's injection during onCreate and collects RxJava
 * subscriptions so they can be unsubscribed when the fragment detaches.
 */
package com.ixvadex.coopetaxi.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvadex.coopetaxi.data.AppErrorConverter;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.util.PrefUtils;
import com.ixvadex.jarvis.app.JarvisFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public abstract class BaseFragment extends JarvisFragment {

	@Inject protected ApiService apiService;
	@Inject protected PrefUtils prefUtils;
	@Inject protected AppErrorConverter appErrorConverter;

	protected List<Subscription> rxSubscriptions;

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injected fields stay null until this call has run, so subclasses must not use them
		// before onCreate.
		inject();
	}

	protected abstract void inject();

	protected void addRxSubscription(Subscription subscription) {
		// The list is created on first use, so a fragment that never subscribes never allocates
		// it.
		if (rxSubscriptions == null) rxSubscriptions = new ArrayList<Subscription>();
		rxSubscriptions.add(subscription);
	}

	@Override public void onDetach() {
		super.onDetach();
		if (rxSubscriptions != null) {
			for (Subscription sub : rxSubscriptions) {
				// Null entries and subscriptions that have already ended are skipped; every other
				// subscription is unsubscribed on detach.
				if (sub != null && !sub.isUnsubscribed()) sub.unsubscribe();
			}
		}
	}
}
