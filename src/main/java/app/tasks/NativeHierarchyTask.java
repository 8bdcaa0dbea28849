/*
 * Runs as an AsyncTask. doInBackground calls buildPayload to turn the tree into a JSON string or
 * null, and onPostExecute hands the result to deliverResult on the main thread, which calls
 * dispatchHierarchy and then BaseTask.deliverResult to drain the event store. The host's JSON
 * payload is shared between tasks: mode 1 reads and replaces it, so the order in which those tasks
 * run decides what counts as a change. Node states and lastUpdate times in ViewRegistry decide
 * which web views receive the push.
 */
package app.tasks;

import android.text.TextUtils;

import nodes.ViewNode;

import app.session.SessionController;
import app.webview.ViewRegistry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import viewstate.ViewState;
import utils.JsonUtils;
import org.json.JSONObject;

import bridge.NativeBridge;

/**
 * Serializes a view hierarchy and pushes it to the registered views.
 * Mode 0 always pushes the full hierarchy; mode 1 stores the new tree and pushes it only when it differs from the
 * stored one.
 */
public final class NativeHierarchyTask extends JsonRequestTask {
    /**
     * 0 selects the full push; every other value takes the diff path, so values besides 1 behave
     * like 1.
     */
    public final int mode;

    public NativeHierarchyTask(SessionController host, HashSet resourceIds, JSONObject tree, long timestamp, int mode) {
        super(host, resourceIds, tree, timestamp);
        this.mode = mode;
    }

    @Override
    public final void deliverResult(String result) {
        switch (mode) {
            case 0:
                dispatchHierarchy(result);
                super.deliverResult(result);
                return;
            default:
                // buildPayload returns null for an unchanged tree. That null skips the dispatch,
                // but the event store is still drained below.
                if (!TextUtils.isEmpty(result)) {
                    dispatchHierarchy(result);
                }
                super.deliverResult(result);
                return;
        }
    }

    /**
     * Runs on the background thread. Mode 0 neither reads nor changes the stored tree.
     */
    public final String buildPayload() {
        JSONObject newTree = payload;

        switch (mode) {
            case 0:
                return newTree.toString();
            default:
                SessionController host = this.host;
                // EmptyFlushTask sets this stored tree to null, so the next comparison after it
                // runs against the cleared value.
                JSONObject prevTree = host.getJsonPayload();

                if (JsonUtils.isSameJson(newTree, prevTree)) {
                    // Trees match — nothing changed, skip diff push
                    return null;
                }

                // The new tree is stored before returning, so the next mode-1 task compares
                // against it even if the dispatch later reaches no view.
                host.setJsonPayload(newTree);
                return newTree.toString();
        }
    }

    /**
     * Pushes {@code payloadJson} to every registered node whose id is in this task's {@code ids} and whose state is
     * not newer than {@code timestamp}. Mode 0 marks the state 3 and skips nodes already in it; mode 1 marks it 2.
     */
    public final void dispatchHierarchy(String payloadJson) {
        HashSet targetIds = ids;
        int opCode = mode;
        long timestamp = this.timestamp;

        switch (opCode) {
            case 0:
                ViewRegistry registry = ViewRegistry.instance;
                if (registry != null) {
                    // unmodifiableCollection gives a read-only view of the registry's nodes, not a
                    // copy, so it reflects the live collection.
                    for (Iterator it = Collections.unmodifiableCollection(registry.nodes).iterator(); it.hasNext(); ) {
                        ViewNode node = (ViewNode) it.next();
                        if (targetIds.contains(node.nativeId)) {
                            ViewState webViewState = node.viewState;
                            // A push reaches a node only if this task's timestamp is at or after
                            // the node's lastUpdate; with timestamp 100 and lastUpdate 120, for
                            // example, the node is skipped. State 3 also blocks repeat full pushes
                            // to a node until something else changes its state.
                            if (timestamp >= webViewState.lastUpdate && webViewState.state != 3) {
                                webViewState.state = 3;
                                NativeBridge.callMethod(webViewState.getWebView(), "setNativeViewHierarchy", payloadJson);
                            }
                        }
                    }
                }
                break;
            default:
                ViewRegistry registry2 = ViewRegistry.instance;
                if (registry2 != null) {
                    for (Iterator it2 = Collections.unmodifiableCollection(registry2.nodes).iterator(); it2.hasNext(); ) {
                        ViewNode node2 = (ViewNode) it2.next();
                        if (targetIds.contains(node2.nativeId)) {
                            ViewState webViewState2 = node2.viewState;
                            // There is no state check here, so diff pushes reach a node each time
                            // the tree changes and set state 2 even over state 3.
                            if (timestamp >= webViewState2.lastUpdate) {
                                webViewState2.state = 2;
                                NativeBridge.callMethod(webViewState2.getWebView(), "setNativeViewHierarchy", payloadJson);
                            }
                        }
                    }
                }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Both branches make the same call; buildPayload does the branching on mode.
        switch (mode) {
            case 0:
                return buildPayload();
            default:
                return buildPayload();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                deliverResult((String) obj);
                return;
            default:
                deliverResult((String) obj);
                return;
        }
    }
}
