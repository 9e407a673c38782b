// Stand-in for the 96K SDK's download manager (com.koo96.sdk), which cannot be had: a small task
// list kept in the plain file "tasks.txt" inside the folder given to init, one task per line as
// URL-encoded "id<TAB>url". Starting a task only marks it started in memory (a freshly loaded list
// has nothing running); nothing is downloaded.
package com.koo96.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadManager_ {
    private static final String TASK_FILE = "tasks.txt";
    private static final String CHARSET = "UTF-8";

    private static final List<DownloadInfo_> TASKS = new ArrayList<>();
    private static File taskFile;

    private DownloadManager_() {
    }

    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    /** Makes the folder if needed, loads its task list, then reports completion or the failure. */
    public static void init(String dir, OnDownloaderInitCompleteListener listener) {
        try {
            load(dir);
        } catch (IOException e) {
            listener.onError(e);
            return;
        }
        listener.onComplete();
    }

    private static synchronized void load(String dir) throws IOException {
        if (dir == null) {
            throw new IOException("no download folder");
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs() && !folder.isDirectory()) {
            throw new IOException("cannot make download folder " + folder);
        }
        File file = new File(folder, TASK_FILE);
        List<DownloadInfo_> loaded = new ArrayList<>();
        if (file.exists()) {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), CHARSET));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty()) {
                        continue;
                    }
                    int tab = line.indexOf('\t');
                    String id = decode(tab < 0 ? line : line.substring(0, tab));
                    String url = tab < 0 ? "" : decode(line.substring(tab + 1));
                    loaded.add(new DownloadInfo_(id, url));
                }
            } finally {
                reader.close();
            }
        }
        taskFile = file;
        TASKS.clear();
        TASKS.addAll(loaded);
    }

    /** A copy of the task list, in the order the tasks were added. */
    public static synchronized List<DownloadInfo_> listDownloadInfo() {
        return new ArrayList<>(TASKS);
    }

    /** Adds a task (replacing any task with the same id) and saves the list. */
    public static synchronized DownloadInfo_ add(String id, String url) {
        removeTask(id);
        DownloadInfo_ info = new DownloadInfo_(id, url);
        TASKS.add(info);
        save();
        return info;
    }

    /** Marks the task started; an unknown id is ignored. */
    public static synchronized void start(String id) {
        DownloadInfo_ info = find(id);
        if (info != null) {
            info.markStarted();
        }
    }

    /** Removes the task and saves the list; an unknown id is ignored. */
    public static synchronized void delete(String id) {
        if (removeTask(id)) {
            save();
        }
    }

    private static DownloadInfo_ find(String id) {
        for (DownloadInfo_ info : TASKS) {
            if (sameId(info.getId(), id)) {
                return info;
            }
        }
        return null;
    }

    private static boolean removeTask(String id) {
        for (Iterator<DownloadInfo_> it = TASKS.iterator(); it.hasNext(); ) {
            if (sameId(it.next().getId(), id)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static boolean sameId(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static void save() {
        if (taskFile == null) {
            // Not initialised yet: the list lives in memory only.
            return;
        }
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(taskFile), CHARSET);
            try {
                for (DownloadInfo_ info : TASKS) {
                    writer.write(encode(info.getId()) + "\t" + encode(info.url()) + "\n");
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot save " + taskFile, e);
        }
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, CHARSET);
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, CHARSET);
    }
}
