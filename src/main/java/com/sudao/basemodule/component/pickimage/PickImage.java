/*
 * Lets a caller pick one image by camera or gallery and hands the decoded Bitmap, a failure or a
 * cancel to an OnPickImageListener. open shows the chooser dialog, start attaches a
 * PickImageFragment to the Activity and calls its launch, and launch fires the intent. The
 * fragment's onActivityResult decodes the result through decode and reports back through the
 * PickImage's private callbacks. The fragment holds a direct reference to its PickImage and
 * removes itself once it has handled a result or a failed start.
 */
package com.sudao.basemodule.component.pickimage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.sudao.basemodule.common.util.LogUtil;

import java.io.InputStream;

/**
 * Picks one image, from the camera or the gallery, and hands it to the listener as a Bitmap
 * (longest side at most 1280 px).
 * <p>
 * The result does not go through the host's onActivityResult (several hosts override it without
 * calling super): the pick is started by a headless framework Fragment, whose result the Activity
 * delivers straight to the Fragment.
 */
public class PickImage {

    private static final String TAG = "PickImage";
    private static final String FRAGMENT_TAG = "basemodule_pick_image";
    /**
     * Only a power-of-two sample size is used to reach this cap; see the loop in decode.
     */
    private static final int MAX_SIDE = 1280;

    private final Context mContext;
    private OnPickImageListener mOnPickImageListener;

    public PickImage(Context context) {
        mContext = context;
    }

    public void setOnPickImageListener(OnPickImageListener onPickImageListener) {
        mOnPickImageListener = onPickImageListener;
    }

    /**
     * Asks "camera or gallery", then starts the pick.
     */
    public void open() {
        // Both the dialog and the fragment need an Activity, so any other Context fails at once,
        // before any dialog is shown.
        if (!(mContext instanceof Activity)) {
            LogUtil.e(TAG, "open needs an Activity context");
            onFail();
            return;
        }
        final Activity activity = (Activity) mContext;
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0, the first item, starts the camera; any other index starts the
                        // gallery.
                        start(activity, which == 0);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button dismisses rather than cancels the dialog, so this
                        // callback and the cancel listener below never both fire for one dialog.
                        onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The outer class is named explicitly because onCancel(DialogInterface)
                        // here hides PickImage.onCancel().
                        PickImage.this.onCancel();
                    }
                })
                .show();
    }

    private void start(Activity activity, boolean camera) {
        // A finishing Activity gets no fragment and no intent, and the listener is not told
        // anything.
        if (activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        PickImageFragment fragment = new PickImageFragment();
        // These fields are set directly rather than through arguments, so a fragment the system
        // recreates has mPickImage null; onActivityResult handles that case.
        fragment.mPickImage = this;
        fragment.mCamera = camera;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        // Runs the add now, so the fragment is attached and launch can use getActivity() and
        // startActivityForResult straight away.
        fm.executePendingTransactions();
        fragment.launch();
    }

    private void onSuccess(Bitmap bitmap) {
        if (mOnPickImageListener != null) {
            mOnPickImageListener.onSuccess(bitmap);
        }
    }

    private void onFail() {
        if (mOnPickImageListener != null) {
            mOnPickImageListener.onFail();
        }
    }

    private void onCancel() {
        if (mOnPickImageListener != null) {
            mOnPickImageListener.onCancel();
        }
    }

    /**
     * Decodes the image at uri, scaled down so that its longest side is at most MAX_SIDE.
     */
    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size and allocates no pixels.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // The integer quotient is compared: for 4000x3000, 4000/1 and 4000/2 exceed 1280 but
            // 4000/4 = 1000 does not, so sample is 4; for a 2561 px side, 2561/2 = 1280 stops at
            // 2.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // The stream was consumed by the bounds pass, so fresh options are used and the uri is
            // opened a second time.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Null when the stream cannot be decoded; the caller then reports a failure.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            LogUtil.e(TAG, "decode " + uri + ": " + e);
            return null;
        }
    }

    public interface OnPickImageListener {

        void onSuccess(Bitmap bitmap);

        void onFail();

        void onCancel();
    }

    /**
     * Headless fragment that starts the camera or gallery and receives the result.
     */
    public static class PickImageFragment extends Fragment {

        private static final int REQUEST_PICK = 0x5041;

        /**
         * Set by start before launch; null after a recreation by the system.
         */
        PickImage mPickImage;
        boolean mCamera;
        /**
         * MediaStore row the camera writes into. It is deleted on a failed start or a cancel, but
         * kept after a success.
         */
        private Uri mCameraUri;

        public PickImageFragment() {
            // Keeps this instance and its fields across configuration changes, such as a rotation
            // while the camera is open.
            setRetainInstance(true);
        }

        void launch() {
            Intent intent;
            if (mCamera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo goes to a new MediaStore entry; where that is not allowed the camera
                // returns only its small preview bitmap.
                try {
                    mCameraUri = getActivity().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                } catch (Exception e) {
                    mCameraUri = null;
                }
                // When the insert returned null or threw, no EXTRA_OUTPUT is sent and only the
                // camera's small preview can come back.
                if (mCameraUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // OPENABLE asks for content that can be opened as a stream, which is what decode
                // reads.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException | SecurityException e) {
                LogUtil.e(TAG, "cannot start the pick: " + e);
                // The empty MediaStore row is dropped and the fragment is removed before the
                // listener hears of the failure.
                deleteCameraEntry();
                remove();
                mPickImage.onFail();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results with any other request code are ignored, and the fragment stays attached.
            if (requestCode != REQUEST_PICK) {
                return;
            }
            PickImage pickImage = mPickImage;
            if (pickImage == null) {
                // Recreated after the process was killed: nobody is waiting for the image.
                deleteCameraEntry();
                remove();
                return;
            }
            // Any result other than RESULT_OK counts as a cancel.
            if (resultCode != Activity.RESULT_OK) {
                deleteCameraEntry();
                remove();
                pickImage.onCancel();
                return;
            }
            Bitmap bitmap = null;
            if (mCamera) {
                if (mCameraUri != null) {
                    // With EXTRA_OUTPUT set, the full photo is in mCameraUri.
                    bitmap = decode(getActivity(), mCameraUri);
                } else if (data != null && data.getExtras() != null
                        && data.getExtras().get("data") instanceof Bitmap) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
            } else if (data != null && data.getData() != null) {
                bitmap = decode(getActivity(), data.getData());
            }
            // The fragment is removed in every path before the listener is called.
            remove();
            if (bitmap != null) {
                pickImage.onSuccess(bitmap);
            } else {
                pickImage.onFail();
            }
        }

        private void deleteCameraEntry() {
            // getActivity() is null once the fragment is detached, and in that case nothing is
            // deleted.
            if (mCameraUri != null && getActivity() != null) {
                try {
                    getActivity().getContentResolver().delete(mCameraUri, null, null);
                } catch (Exception ignored) {
                }
                mCameraUri = null;
            }
        }

        private void remove() {
            // After detachment there is no FragmentManager, and nothing is removed.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
