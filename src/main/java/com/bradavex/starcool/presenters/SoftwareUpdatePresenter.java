/*
 * Loads the binary file named by the stored software info into LogModel, for upload together with
 * its size. setUpBinFile tries three sources in order: an app asset, then a copy already in local
 * storage, then an S3 download. The download path is finished by transferObserverListener, which
 * reads the file once the transfer completes or offers a retry dialog on error. setCallCompleted
 * on the view is false only while a download is still pending.
 */
package com.bradavex.starcool.presenters;

import android.app.AlertDialog;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.core.componentkit.presenters.BasePresenter;
import com.bradavex.starcool.R;
import com.bradavex.starcool.database.dbcontent.SoftwareInfoTable;
import com.bradavex.starcool.fragments.dashboard.SoftwareUpdateFragment;
import com.bradavex.starcool.log.utils.LogModel;
import com.bradavex.starcool.util.AmazonS3Util;
import com.bradavex.starcool.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SoftwareUpdatePresenter extends BasePresenter<SoftwareUpdateFragment> {
    /**
     * Created on the first showErrorDialog call and reused after that, so later calls show this
     * first dialog again, with its first message and buttons.
     */
    private AlertDialog alertDialog;

    /**
     * Returns a byte array with the data from an InputStream.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {

        if (inputStream instanceof ByteArrayInputStream) {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);
            return buffer;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int len;

        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        return outputStream.toByteArray();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setUpBinFile() {
        getView().showProgress();
        SoftwareInfoTable softwareInfoTable = new SoftwareInfoTable();
        // The asset name is the second "/"-separated part of the cloud path. Example:
        // "bins/unit.bin" gives the asset "unit.bin", while the local-file and S3 steps use the
        // full path.
        String s3Path = softwareInfoTable.getSoftwareInfo(getView().getContext()).getCloudPath();
        String[] splitS3Path = s3Path.split("/");
        try {
            getView().setCallCompleted(true);
            InputStream ims = getView().getContext().getResources().getAssets().open(splitS3Path[1]);
            byte[] strToByte = null;
            // A read failure on an asset that opened is caught here, so progress is still hidden
            // and the call is still marked complete, even though no data reaches LogModel.
            try {
                strToByte = getBytes(ims);
                LogModel.setDataToUpload(strToByte);
                LogModel.setSizeOfBinFile(strToByte.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
            getView().hideProgress();
        } catch (FileNotFoundException fileNotFoundException) {
            File dataFile = FileUtils.getFilePathToBinFile(getView().getContext(), s3Path);
            getView().setCallCompleted(true);
            if (dataFile.exists()) {
                try {

                    byte[] data = Files.readAllBytes(Paths.get(dataFile.getAbsolutePath()));
                    LogModel.setDataToUpload(data);
                    LogModel.setSizeOfBinFile(data.length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                getView().hideProgress();
            } else {
                getView().showProgress();
                try {
                    // Marked incomplete only while the S3 transfer is in flight; the listener sets
                    // it back to true on completion or error.
                    getView().setCallCompleted(false);
                    // The download is asynchronous: this call returns at once, and progress stays
                    // visible until the listener ends it.
                    TransferObserver transferObserver = AmazonS3Util.getTransferUtility(getView().getContext()).download("example-bucket", s3Path, FileUtils.getFilePathToBinFile(getView().getContext(), s3Path));
                    transferObserverListener(transferObserver, s3Path);
                } catch (Exception e) {
                    getView().hideProgress();
                    Toast.makeText(getView().getContext(), "Bin downloding failed", Toast.LENGTH_LONG).show();
                }
            }
        } catch (IOException e) {
            // Reached for IO errors other than a missing asset. Progress is hidden and nothing is
            // loaded into LogModel.
            getView().hideProgress();
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showErrorDialog(int messageId, String addandlabel, String cancellabel) {
        if (getView().getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
            builder.setMessage(getView().getContext().getText(messageId).toString());
            builder.setCancelable(false);
            builder.setIcon(getView().getContext().getResources().getDrawable(R.drawable.ic_launcher_alert));

            if (!TextUtils.isEmpty(addandlabel)) {
                builder.setPositiveButton(addandlabel, (dialog, which) -> {
                    setUpBinFile();
                    dialog.dismiss();
                });
            }

            if (!TextUtils.isEmpty(cancellabel)) {
                builder.setNegativeButton(cancellabel, (dialog, which) -> {
                    dialog.dismiss();
                });
            }
            if (alertDialog == null) {
                alertDialog = builder.create();
            }
            alertDialog.show();
        }
    }


    /**
     * Only COMPLETED and errors are acted on; other states and progress reports are ignored, so
     * progress stays visible until one of those two arrives.
     */
    public void transferObserverListener(TransferObserver transferObserver, String s3Path) {
        transferObserver.setTransferListener(new TransferListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state.equals(TransferState.COMPLETED)) {
                    Log.d("onStateChanged", state.name());
                    if (state.equals(TransferState.COMPLETED)) {
                        File dataFile = FileUtils.getFilePathToBinFile(getView().getContext(), s3Path);
                        try {
                            byte[] data = null;
                            // If the completed file cannot be found, LogModel is left as it was
                            // and the call is not marked complete, but progress is still hidden.
                            if (dataFile.exists()) {
                                data = Files.readAllBytes(Paths.get(dataFile.getAbsolutePath()));
                                LogModel.setDataToUpload(data);
                                LogModel.setSizeOfBinFile(data.length);
                                getView().setCallCompleted(true);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        getView().hideProgress();
                    }
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onError(int id, Exception ex) {
                Log.e("S3 Failed", "error");
                // The call is marked complete before the retry dialog appears, so the view is not
                // left waiting on a failed transfer.
                getView().setCallCompleted(true);
                showErrorDialog(R.string.bin_file_download_failed, getView().getString(R.string.retry), getView().getString(R.string.cancel));
                getView().hideProgress();
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }
        });
    }
}
