/*
 * Represents one app entry kept as a row of the CLONE table: package name, path, name, userId,
 * open count, two flags and two timestamps. CloneDao maps ten of these fields to columns, while
 * drawable and isCheck exist only in memory. The lookup methods find the installed package by
 * packageName through the PackageManager and return its native library directory, APK path or
 * icon. When the package is not found they return null, or for the icon whatever was cached
 * before.
 */
package com.tools.clone.dual.accounts.common.db;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.core.app.base.BaseJson;
import com.core.lib.base.BaseApplication;

import java.util.Date;

public class Clone extends BaseJson {
    /**
     * Null until the row is inserted, after which CloneDao.updateKeyAfterInsert writes the
     * generated row id here.
     */
    public Long id;
    public String packageName;//应用包名
    public String path;//应用安装路径
    public String name;//应用名称
    /**
     * Defaults to 0; the pair packageName plus userId is what DBManager uses to find an entry.
     */
    public int userId = 0;//用户Id
    public int openCount;//打开次数
    /**
     * Defaults to true, so the eight-argument constructor, which has no isNew parameter, always
     * produces a new entry.
     */
    public boolean isNew = true;//是否新应用
    public boolean isClone = false;//是否克隆应用
    public Date create_at;//创建时间
    public Date update_at;//更新时间
    /**
     * Not persisted; filled lazily by getIconDrawable or set directly.
     */
    public Drawable drawable;
    /**
     * Not persisted by CloneDao, so a row read back from the database always starts unchecked.
     */
    public boolean isCheck;//是否选中此应用(多选)

    /**
     * Full constructor used by CloneDao.readEntity, with arguments in the same order as the table
     * columns.
     */
    public Clone(Long id, String packageName, String path, String name,
            int userId, int openCount, boolean isNew, boolean isClone,
            Date create_at, Date update_at) {
        this.id = id;
        this.packageName = packageName;
        this.path = path;
        this.name = name;
        this.userId = userId;
        this.openCount = openCount;
        this.isNew = isNew;
        this.isClone = isClone;
        this.create_at = create_at;
        this.update_at = update_at;
    }

    public Clone() {
    }

    /**
     * Leaves id null so the database assigns the key on insert, and leaves isNew at its default of
     * true.
     */
    public Clone(String packageName, String path, String name, int userId, int openCount, boolean isClone, Date create_at, Date update_at) {
        this.packageName = packageName;
        this.path = path;
        this.name = name;
        this.userId = userId;
        this.openCount = openCount;
        this.isClone = isClone;
        this.create_at = create_at;
        this.update_at = update_at;
    }

    /**
     * Returns the installed package's native library directory, or null when no installed package
     * matches packageName.
     */
    public String getApkLib() {
        PackageManager pm = BaseApplication.a().getPackageManager();

        String libraryDir = null;
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            libraryDir = applicationInfo.nativeLibraryDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return libraryDir;
    }

    /**
     * Returns the installed package's source APK path, or null when no installed package matches
     * packageName.
     */
    public String getApkPath() {
        PackageManager pm = BaseApplication.a().getPackageManager();

        String sourceDir = null;
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            sourceDir = applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return sourceDir;
    }

    public Date getCreate_at() {
        return this.create_at;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    /**
     * Stores the looked-up icon in the drawable field as a cache; if the lookup fails, the earlier
     * value is returned unchanged, which is null on a fresh object.
     */
    public Drawable getIconDrawable() {
        PackageManager pm = BaseApplication.a().getPackageManager();

        try {
            drawable = pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * CloneDao reads the key through this getter both when binding and in hasKey; a null id is
     * left unbound, so the database assigns the key on insert.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Reads the same field as isClone(); CloneDao uses this form when binding values.
     */
    public boolean getIsClone() {
        return this.isClone;
    }

    public boolean getIsNew() {
        return this.isNew;
    }

    public String getName() {
        return this.name;
    }

    public int getOpenCount() {
        return this.openCount;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPath() {
        return this.path;
    }

    public Date getUpdate_at() {
        return this.update_at;
    }

    public int getUserId() {
        return this.userId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isClone() {
        return isClone;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Writes the same field as setIsClone; either setter changes the stored IS_CLONE column on the
     * next update.
     */
    public void setClone(boolean clone) {
        isClone = clone;
    }

    public void setCreate_at(Date create_at) {
        this.create_at = create_at;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsClone(boolean isClone) {
        this.isClone = isClone;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUpdate_at(Date update_at) {
        this.update_at = update_at;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
