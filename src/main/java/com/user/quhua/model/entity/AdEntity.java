/*
 * Holds one advertisement from JSON that can be passed between Android components as a Parcelable,
 * cached on the device, and acted on through handle. saveToLocal downloads the image into a cache
 * directory, records the local path in localImage and stores the whole entity as JSON under the
 * "ad_entity" preferences key. fetchFromLocal reads that same key and rebuilds the entity. handle
 * uses jump_type to pick what to open, using url, book_id or chapter_id as that branch needs.
 */
package com.user.quhua.model.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.user.quhua.activity.ComicReadActivity;
import com.user.quhua.activity.ComicThemeActivity;
import com.user.quhua.activity.HtmlActivity;
import com.user.quhua.activity.WalletActivity;
import com.user.quhua.base.App;
import com.user.quhua.helper.DownloadHelper;
import com.user.quhua.util.SPUtil;
import com.user.quhua.util.ToastUtil;

import java.io.File;

public class AdEntity implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("image")
    private String image;
    /**
     * Filled by saveToLocal with the downloaded copy of image; because it has a JSON key, it
     * survives the round trip through preferences.
     */
    @SerializedName("local_image")
    private String localImage;
    @SerializedName("times")
    private int times;
    @SerializedName("status")
    private int status;
    @SerializedName("type")
    private int type;
    @SerializedName("type_name")
    private String typeName;
    /**
     * Read by handle: 1 opens url, 2 opens book_id, 3 opens chapter_id of book_id, 4 opens the
     * wallet, and any other value does nothing.
     */
    @SerializedName("jump_type")
    private int jump_type;
    @SerializedName("user_pic")
    private String userPic;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_title")
    private String userTitle;
    /**
     * handle treats 0 in book_id or chapter_id as "not set", which is also the value Gson leaves
     * when the key is absent.
     */
    @SerializedName("book_id")
    private int book_id;
    @SerializedName("chapter_id")
    private int chapter_id;

    /**
     * No-argument constructor for Gson and for callers that fill the fields through setters.
     */
    public AdEntity() {
    }

    public int getBook_id() {
        return book_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getLocalImage() {
        return localImage;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    /**
     * 0 tells Android the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly, because Parcel stores values by
     * position and not by name; if a field were inserted after name here but not there, image
     * would be read from the new value's slot and every later field would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.times);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.url);
        dest.writeString(this.typeName);
        dest.writeInt(this.type);
        dest.writeString(this.localImage);
        dest.writeString(this.userPic);
        dest.writeString(this.userName);
        dest.writeString(this.userTitle);
        dest.writeInt(this.jump_type);
        dest.writeInt(this.book_id);
        dest.writeInt(this.chapter_id);
    }

    /**
     * Reads the fields back in the same sequence writeToParcel wrote them; CREATOR is the usual
     * caller.
     */
    protected AdEntity(Parcel in) {
        this.status = in.readInt();
        this.times = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.image = in.readString();
        this.url = in.readString();
        this.typeName = in.readString();
        this.type = in.readInt();
        this.localImage = in.readString();
        this.userPic = in.readString();
        this.userName = in.readString();
        this.userTitle = in.readString();
        this.jump_type = in.readInt();
        this.book_id = in.readInt();
        this.chapter_id = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field to rebuild AdEntity objects and arrays from a
     * Parcel.
     */
    public static final Creator<AdEntity> CREATOR = new Creator<AdEntity>() {
        @Override
        public AdEntity createFromParcel(Parcel source) {
            return new AdEntity(source);
        }

        @Override
        public AdEntity[] newArray(int size) {
            return new AdEntity[size];
        }
    };

    /**
     * Prefers the external cache directory and falls back to the internal one when
     * getExternalCacheDir returns null, as it does when shared storage is unavailable. saveToLocal
     * calls this twice, so the download target and localImage agree only while the storage state
     * stays the same between the calls.
     */
    private String getLocalPath() {
        File externalCacheDir = App.getAppContext().getExternalCacheDir();
        String path = "";
        if (externalCacheDir != null) {
            path = externalCacheDir.toString();
        } else {
            path = App.getAppContext().getCacheDir().toString();
        }
        return path;
    }

    /**
     * Returns null when nothing has been saved, because the preference defaults to an empty
     * string; otherwise Gson parses the saved JSON, including local_image.
     */
    public static AdEntity fetchFromLocal() {
        String json = (String) SPUtil.get(App.getAppContext(), "ad_entity", "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AdEntity.class);
    }

    public void saveToLocal() {
        // Starts the download of image into the cache directory, with null passed as the second
        // argument.
        DownloadHelper.download(image, null, getLocalPath());
        // localImage must be set before the toJson call below, or the saved JSON would lack the
        // local path that fetchFromLocal later returns.
        localImage = DownloadHelper.getLocalFilePath(image, getLocalPath());
        SPUtil.put(App.getAppContext(), "ad_entity", new Gson().toJson(this));
    }

    /**
     * Uses the given context to start the chosen screen; invalid ids show a toast and return
     * instead of starting anything.
     */
    public void handle(Context context) {
        switch (jump_type) {
            case 1:
                // An empty or null url makes jump type 1 do nothing, with no toast.
                if (!TextUtils.isEmpty(url)) {
                    HtmlActivity.start(context, url);
                }
                break;
            case 2:
                // A book id of 0 stops here with a toast, so ComicThemeActivity never gets 0.
                if (book_id == 0) {
                    ToastUtil.getInstance().show("没有书本id");
                    return;
                }
                ComicThemeActivity.start(context, book_id);
                break;
            case 3:
                if (book_id == 0) {
                    ToastUtil.getInstance().show("没有书本id");
                    return;
                }
                // Both ids are checked, book first, so a chapter-only link shows the book message.
                if (chapter_id == 0) {
                    ToastUtil.getInstance().show("没有章节id");
                    return;
                }
                ComicReadActivity.start(context, book_id, chapter_id);
                break;
            case 4:
                // The wallet needs no ad fields, so this case has no checks.
                WalletActivity.launch(context);
                break;
        }
    }
}
