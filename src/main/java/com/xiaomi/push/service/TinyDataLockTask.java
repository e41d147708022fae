/*
 * Processes one tiny-data item under two locks. The shared in-process monitor serialises threads,
 * and an exclusive lock on a file in the app's files directory serialises processes that lock the
 * same file.
 */
package com.xiaomi.push.service;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import logging.Logger;
import push.IoUtils;
import push.TinyDataItem;

final class TinyDataLockTask implements Runnable {

    final Context context;
    final TinyDataItem request;

    TinyDataLockTask(Context context, TinyDataItem request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void run() {
        synchronized (TinyDataHelper.LOCK) {
            FileLock lock = null;
            RandomAccessFile file = null;
            try {
                File lockFile = new File(this.context.getFilesDir(), "tiny_data.lock");
                IoUtils.prepareFile(lockFile);
                file = new RandomAccessFile(lockFile, "rw");

                //Acquire an exclusive lock on the whole file
                lock = file.getChannel().lock();

                // This call runs only after lock() returns, which happens once this process holds
                // the whole file.
                TinyDataHelper.handleTinyData(this.context, this.request);

            } catch (Exception e) {
                // Any failure, including failing to create or lock the file, is logged and
                // swallowed, so this run does not retry the item.
                Logger.logException(e);
            } finally {
                // The lock is null if acquisition failed. When it is held, it is released before
                // the file is closed.
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException e1) {
                        Logger.logException(e1);
                    }
                }
                IoUtils.closeQuietly(file);
            }
        }
    }
}
