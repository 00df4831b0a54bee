package com.example.myapplication.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialog fragments: inflates setContentView(), binds the views, then calls
 * initComponent(). The subclass decides whether a touch outside or the back key closes it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (onKeyBack()) {
                    super.onBackPressed();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initComponent(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    protected abstract boolean setCanceledOnTouchOutside();

    /**
     * The layout of the dialog.
     */
    protected abstract int setContentView();

    /**
     * Runs once the views are bound.
     */
    protected abstract void initComponent(View view, Bundle savedInstanceState);

    /**
     * Whether the back key closes the dialog.
     */
    protected abstract boolean onKeyBack();

    /**
     * Closes the dialog.
     */
    public void cancel() {
        dismissAllowingStateLoss();
    }
}
