/*
 * Keeps the user's local read history in one LiteOrm database. There is one kind of row for works
 * read and one for articles viewed. init must run first; before it, getInstance returns null.
 * Every call goes through the single store that init opens. Work rows are written as given.
 * Article rows carry their picture and video lists as JSON strings, written on save and parsed
 * back on query.
 */
package com.user.quhua.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.litesuits.orm.LiteOrm;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.WorkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The local read history: works read (one row per work, with the chapter last read) and
 * articles viewed (one row per article, newest first). App opens the store at launch.
 */
public class SQLHelper {
    private static final String DB_NAME = "quhua.db";
    private static SQLHelper instance;
    private final LiteOrm liteOrm;
    private final Gson gson = new Gson();

    private SQLHelper(Context context) {
        liteOrm = LiteOrm.newSingleInstance(context, DB_NAME);
    }

    public static void init(Context context) {
        instance = new SQLHelper(context);
    }

    public static SQLHelper getInstance() {
        return instance;
    }

    // ---- works ----

    public List<WorkEntity> queryHistory() {
        return liteOrm.query(WorkEntity.class);
    }

    /**
     * The history row of this work, or null when it was never read.
     */
    public WorkEntity queryWork(long id) {
        // Scans every stored work rather than querying by id, so the cost grows with the history.
        // The first row whose id matches is returned.
        for (WorkEntity work : liteOrm.query(WorkEntity.class)) {
            if (work.getId() == id) {
                return work;
            }
        }
        return null;
    }

    /**
     * Records that chapter chapterId (titled chapterTitle) of the work was read now. entity is the
     * work's history row, or null to start one.
     */
    public void saveReadHistory(WorkEntity entity, int workId, String workTitle, String workThumb, String chapterTitle, int chapterId) {
        // Every field is overwritten on whichever row is used, so a reused row keeps nothing of
        // its old chapter. The history date is set to the current time.
        WorkEntity work = entity == null ? new WorkEntity() : entity;
        work.setId(workId);
        work.setTitle(workTitle);
        work.setThumb(workThumb);
        work.setSubTitle(chapterTitle);
        work.setChapter_id(chapterId);
        work.setHistoryDate(System.currentTimeMillis());
        liteOrm.save(work);
    }

    public void deleteHistory(WorkEntity work) {
        liteOrm.delete(work);
    }

    public int getHistoryCount() {
        return (int) liteOrm.queryCount(WorkEntity.class);
    }

    // ---- articles ----

    /**
     * Its pictures and videos are kept as JSON, the other list fields are not kept.
     */
    public void saveArticleHistory(CircleMsgEntity article) {
        article.setHistoryDate(System.currentTimeMillis());
        // The lists are turned into JSON because only these string fields are stored for them.
        // Gson writes a null list as the text null.
        article.setImgJson(gson.toJson(article.getImg()));
        article.setVideoJson(gson.toJson(article.getVideo()));
        liteOrm.save(article);
    }

    public List<CircleMsgEntity> queryArticleHistory() {
        List<CircleMsgEntity> articles = liteOrm.query(CircleMsgEntity.class);
        for (CircleMsgEntity article : articles) {
            // Each row's JSON is parsed into fresh ArrayLists. A stored null, or the text null,
            // gives a null list.
            article.setImg(gson.fromJson(article.getImgJson(), new TypeToken<ArrayList<CircleMsgEntity.ImgBean>>() {
            }.getType()));
            article.setVideo(gson.fromJson(article.getVideoJson(), new TypeToken<ArrayList<CircleMsgEntity.VideoBean>>() {
            }.getType()));
        }
        // Sorts in memory by history date, largest first. Dates 300, 100, 200 come out as 300,
        // 200, 100.
        Collections.sort(articles, (a, b) -> Long.compare(b.getHistoryDate(), a.getHistoryDate()));
        return articles;
    }

    public void deleteArticleHistory(CircleMsgEntity article) {
        liteOrm.delete(article);
    }
}
