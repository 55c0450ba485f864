package com.zenbevio.unitysocial.views.modal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Shows its children full screen in a Dialog over the activity. The children live in the
 * dialog's content, not in this view.
 */
public class USModalHostView extends ViewGroup {
    /**
     * Told when the user asks to close the modal with the back key.
     */
    public interface OnRequestCloseListener {
        void onRequestClose(DialogInterface dialog);
    }

    private final FrameLayout hostView;
    private Dialog dialog;
    private DialogInterface.OnShowListener onShowListener;
    private OnRequestCloseListener onRequestCloseListener;
    private int animations = 0;
    private int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    private boolean transparent;

    public USModalHostView(ThemedReactContext context) {
        super(context);
        hostView = new FrameLayout(context);
    }

    @Override
    public void addView(View child, int index) {
        hostView.addView(child, index);
    }

    @Override
    public int getChildCount() {
        return hostView.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return hostView.getChildAt(index);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The children are laid out in the dialog.
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        onShowListener = listener;
    }

    public void setOnRequestCloseListener(OnRequestCloseListener listener) {
        onRequestCloseListener = listener;
    }

    /**
     * Sets the window animation: "slide", "fade", anything else means none.
     */
    public void setAnimationType(String animationType) {
        if ("slide".equals(animationType)) {
            animations = android.R.style.Animation_InputMethod;
        } else if ("fade".equals(animationType)) {
            animations = android.R.style.Animation_Dialog;
        } else {
            animations = 0;
        }
    }

    /**
     * Sets how the window meets the soft keyboard: "resize", anything else means "pan".
     */
    public void setSoftInputMode(String mode) {
        softInputMode = "resize".equals(mode)
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    }

    /**
     * A transparent modal lets what is behind show through, undimmed.
     */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    /**
     * Creates the dialog the first time, applies the props to its window and shows it.
     */
    public void show() {
        if (dialog == null) {
            Context context = ((ThemedReactContext) getContext()).getCurrentActivity();
            dialog = new Dialog(context != null ? context : getContext(), transparent
                    ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                    : android.R.style.Theme_NoTitleBar_Fullscreen);
            dialog.setContentView(hostView);
            dialog.setOnShowListener(onShowListener);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    // The back key only asks JS to close; JS decides.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP && onRequestCloseListener != null) {
                        onRequestCloseListener.onRequestClose(d);
                    }
                    return true;
                }
            });
        }
        Window window = dialog.getWindow();
        window.setWindowAnimations(animations);
        window.setSoftInputMode(softInputMode);
        if (transparent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses the dialog if it was made.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
