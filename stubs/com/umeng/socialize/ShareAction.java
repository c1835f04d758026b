/*
 * Stand-in for the share SDK (com.umeng.socialize), which no registry serves. The platforms' apps aren't
 * here: open() shows a board of the display list, and share() hands title, description and link to
 * the system's share sheet (ACTION_SEND), reporting onStart, then onResult, or onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private ShareBoardlistener boardListener;
    private UMShareListener callback;
    private UMWeb media;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Shows the share board; a choice goes to the board listener when one is set, else it shares
     * to that platform.
     */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].toString();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA chosen = displayList[which];
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(chosen), chosen);
                } else {
                    setPlatform(chosen).share();
                }
            }
        }).show();
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        try {
            // Only text goes out, and the platform is only the chooser's title, so the user may
            // pick any app and no image is sent.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, media == null ? "" : media.toText());
            activity.startActivity(Intent.createChooser(send, String.valueOf(platform)));
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        // onResult fires once the chooser opens, whatever the user does next, and onCancel is
        // never called, where the SDK reports these after the platform's app returns.
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
