package com.zenlabex.tags;

import app.gettag.ApiClient;
import app.gettag.LoadingDialog;

/**
 * Callback of the issued-tag request that keeps the list page it belongs to, so a failure dialog
 * can close that page (see app.gettag.DismissRunnable2).
 */
public abstract class TagCallbackTask implements LoadingDialog.Callback<ApiClient.TagItemsResponse> {
    /**
     * Fixed at construction; the failure path reads it to close that page.
     */
    public final MtagListFragment owner;

    public TagCallbackTask(MtagListFragment owner) {
        this.owner = owner;
    }
}
