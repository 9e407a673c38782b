/*
 * Plain row object for OWN_DOWNLOAD_INFO. OwnDownloadInfoDao fills it through the all-fields
 * constructor or the setters and reads it back through the getters, so the fields and their order
 * must match the DAO's Properties.
 */
package mireto.mireto.data.greendaoentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地下载记录：把 96K 下载器的任务 id 与课程、课时信息对应起来。
 */
@Entity
public class OwnDownloadInfo {
    /**
     * Null until the object is inserted; the DAO then sets it to the SQLite row id, and hasKey
     * treats null as not yet stored.
     */
    @Id
    private Long id;
    /** 下载器中的任务 id */
    private String downloadId;
    private String courseName;
    private String kpointName;
    private String url;
    /**
     * Stored in a NOT NULL integer column; a new object starts at 0, and the values it takes are
     * set by callers.
     */
    private int state;

    /**
     * Argument order follows the column order 0 to 5 that readEntity passes.
     */
    public OwnDownloadInfo(Long id, String downloadId, String courseName, String kpointName,
            String url, int state) {
        this.id = id;
        this.downloadId = downloadId;
        this.courseName = courseName;
        this.kpointName = kpointName;
        this.url = url;
        this.state = state;
    }

    /**
     * Lets callers fill the fields one by one through setters before inserting; id stays null so
     * SQLite assigns it.
     */
    public OwnDownloadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getKpointName() {
        return this.kpointName;
    }

    public void setKpointName(String kpointName) {
        this.kpointName = kpointName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
