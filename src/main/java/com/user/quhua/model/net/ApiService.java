/*
 * Declares the app's server endpoints as a Retrofit interface, and every method returns an RxJava
 * Observable of a Result wrapper. Each method maps to one relative path and sends its arguments in
 * one of three ways: as query parameters on a GET, as form fields on a @FormUrlEncoded POST, or as
 * a raw request body for uploads. Nothing is sent until the Observable is subscribed. No path
 * starts with a slash, so each one resolves against the base URL of the Retrofit instance that
 * builds this interface. Many calls send the login token as a field or query value, and many
 * others send none.
 */
package com.user.quhua.model.net;

import com.user.quhua.model.entity.AccountSafeEntity;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.Adslot;
import com.user.quhua.model.entity.BannerEntity;
import com.user.quhua.model.entity.BoughtEntity;
import com.user.quhua.model.entity.CategoryEntity;
import com.user.quhua.model.entity.CircleCategoryEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicChapterEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.ComicThemeEntity;
import com.user.quhua.model.entity.CommentDetailEntity;
import com.user.quhua.model.entity.CommentEntity;
import com.user.quhua.model.entity.FansEntity;
import com.user.quhua.model.entity.HomeMultipleItem;
import com.user.quhua.model.entity.HomeTopicEntity;
import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.entity.ReportContentEntity;
import com.user.quhua.model.entity.ReportTypeBean;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.RoofPlacementEntity;
import com.user.quhua.model.entity.SearchAllEntity;
import com.user.quhua.model.entity.SelfCenterEntity;
import com.user.quhua.model.entity.SignEntity;
import com.user.quhua.model.entity.SignVideoEntuty;
import com.user.quhua.model.entity.TopicBannerEntity;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.entity.TopicEntity;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.model.entity.UserHomeEntity;
import com.user.quhua.model.entity.VersionEntity;
import com.user.quhua.model.entity.WalletEntity;
import com.user.quhua.model.entity.WorkEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;


public interface ApiService {

    String UPLOAD_FILE_PATH = "circle/Article/uploadFile";

    @GET("v2/article/getJubaoType")
    Observable<Result<List<ReportTypeBean>>> getReportTypes();

    /**
     * Sends no token, only the work id as a query value.
     */
    @GET("ht/comicInfo")
    Observable<Result<ComicThemeEntity>> getComicInfo(@Query("work_id") int work_id);

    /**
     * Retrofit writes each int as a decimal query value. For type 2 and page 1 the request ends in
     * ?type=2&page=1.
     */
    @GET("ht/indexList")
    Observable<Result<List<WorkEntity>>> getIndexList(@Query("type") int type, @Query("page") int page);

    /**
     * The five ints go out as query pairs in parameter order. For (7, 0, 1, 0, 3) the query is
     * id=7&free=0&status=1&hot=0&page=3.
     */
    @GET("ht/categoryDetails")
    Observable<Result<List<WorkEntity>>> getCategoryDetails(@Query("id") int id, @Query("free") int free,
                                                            @Query("status") int status, @Query("hot") int hot,
                                                            @Query("page") int page);

    @FormUrlEncoded
    @POST("dt/accountSafe")
    Observable<Result<AccountSafeEntity>> getAccountSafe(@Field("token") String token);

    /**
     * The form key is spelled commet_id, as in likeComment. The server receives the key text, not
     * the Java parameter name, so renaming the parameter changes nothing on the wire, but editing
     * the key does.
     */
    @FormUrlEncoded
    @POST("circle/Article/delComment")
    Observable<Result> deleteComment(@Field("token") String token, @Field("commet_id") int comment_id);

    /**
     * Both ids are required ints, and they are sent together with the token.
     */
    @FormUrlEncoded
    @POST("dt/jubao")
    Observable<Result> reportContent(@Field("token") String token, @Field("article_id") int articleId, @Field("content_id") int content_id);

    /**
     * Fetches a list through a form POST rather than a GET. All four values go in the body, so
     * none of them appear in the URL.
     */
    @FormUrlEncoded
    @POST("dt/comments")
    Observable<Result<List<CommentEntity>>> getComments(@Field("token") String token, @Field("work_id") int work_id, @Field("chapter_id") int chapter_id,
                                                        @Field("type") int type);

    @FormUrlEncoded
    @POST("dt/commentAdd")
    Observable<Result> addComment(@Field("token") String token, @Field("work_id") int work_id, @Field("chapter_id") int chapter_id, @Field("content") String content);


    @FormUrlEncoded
    @POST("v2/article/commentReply")
    Observable<Result> replyComment(@Field("token") String token,
                                    @Field("to_uid") int to_uid,
                                    @Field("comment_id") int comment_id,
                                    @Field("content") String content,
                                    @Field("child_id") String child_id);

    /**
     * 获取话题详情列表
     */
    @FormUrlEncoded
    @POST("v2/Article/articleList")
    Observable<Result<TopicDetailEntity>> getArticleList(@Field("token") String token,
                                                         @Field("page") int page,
                                                         @Field("uid") long uid,
                                                         @Field("type") int type);

    /**
     * 评论圈子
     */
    @FormUrlEncoded
    @POST("circle/Article/addComment")
    Observable<Result> addArticleComment(@Field("token") String token, @Field("article_id") int circle_id, @Field("text") String content);

    /**
     * The reported user id is an int here, while getUserHome, followUser and unfollowUser take
     * long ids. A long id has to be narrowed before it is passed to this method.
     */
    @FormUrlEncoded
    @POST("v2/article/jubaoUser")
    Observable<Result> reportUser(@Field("token") String token, @Field("jb_uid") int uid, @Field("type") String type, @Field("content") String content);


    /**
     * uid is a long and is sent together with the caller's token.
     */
    @FormUrlEncoded
    @POST("v2/Article/homePage")
    Observable<Result<UserHomeEntity>> getUserHome(@Field("token") String token, @Field("uid") long uid);


    /**
     * The reply wraps the list in a ResultListBean, one page at a time.
     */
    @FormUrlEncoded
    @POST("v2/Article/gzList")
    Observable<Result<ResultListBean<List<FansEntity>>>> getFollowingList(@Field("token") String token, @Field("uid") long uid, @Field("page") int page);

    /**
     * Sends no token. Retrofit URL-encodes form values, so a password containing & goes out as %26
     * and cannot break the body.
     */
    @FormUrlEncoded
    @POST("dt/login")
    Observable<Result<UserEntity>> login(@Field("mobile") String mobile, @Field("password") String password);


    /**
     * 获取评论的更多回复
     */
    @FormUrlEncoded
    @POST("v2/article/moreReply")
    Observable<Result<ResultListBean<List<CommentDetailEntity>>>> getMoreReplies(@Field("comment_id") String comment_id, @Field("token") String token, @Field("page") int page);


    /**
     * Shares the dt/search path with searchWorks. Here the reply is parsed as circle messages
     * whatever type is passed, so the type must match what this return type expects.
     */
    @GET("dt/search")
    Observable<Result<ResultListBean<List<CircleMsgEntity>>>> searchCircle(@Query("token") String token, @Query("value") String value,
                                                                           @Query("type") int type, @Query("page") int page);

    @POST(UPLOAD_FILE_PATH)
    Observable<Result<String>> uploadFile(@Body RequestBody file);

    /**
     * page and type are Strings here, unlike the int pages elsewhere. A caller passes
     * String.valueOf(2) for page 2.
     */
    @FormUrlEncoded
    @POST("v2/Article/circleList")
    Observable<Result<ResultListBean<List<CircleMsgEntity>>>> getCircleList(@Field("token") String token, @Field("page") String page, @Field("type") String type);

    @FormUrlEncoded
    @POST("dt/bindPhone")
    Observable<Result<String>> bindPhone(@Field("token") String token, @Field("mobile") String phone, @Field("password") String password, @Field("verify") String verify);

    /**
     * Any of video, video_thumb or img that is null is left out of the form. A text-only post can
     * therefore pass null for all three.
     */
    @FormUrlEncoded
    @POST("circle/Article/addArticle")
    Observable<Result> addArticle(@Field("token") String token,
                                  @Field("topic_id") String topic_id,
                                  @Field("text") String content,
                                  @Field("video") String video,
                                  @Field("video_thumb") String frame,
                                  @Field("img") String image);

    /**
     * Takes no parameters and sends no token.
     */
    @GET("v2/dt/getShareUrl")
    Observable<Result<String>> getShareUrl();

    /**
     * Sends only the int type, with no token.
     */
    @FormUrlEncoded
    @POST("v2/dt/getAdInfo")
    Observable<Result<AdEntity>> getAdInfo(@Field("type") int type);

    @FormUrlEncoded
    @POST("v2/dt/sign")
    Observable<Result> sign(@Field("token") String token);

    @FormUrlEncoded
    @POST("circle/Article/myArticleList")
    Observable<Result<ResultListBean<List<CircleMsgEntity>>>> getMyArticleList(@Field("token") String token,
                                                                               @Field("page") int page);

    /**
     * The Java parameter series_id is sent under the key work_id.
     */
    @FormUrlEncoded
    @POST("dt/chapterPrice")
    Observable<Result<ComicContentEntity.PriceBean>> getChapterPrice(@Field("token") String token,
                                                                     @Field("work_id") int series_id,
                                                                     @Field("chapter_id") int chapter_id);


    /**
     * The key money takes the price parameter and pay_type takes payType. The int goes out as it
     * is, with no scaling done here.
     */
    @FormUrlEncoded
    @POST("index/dt/pay")
    Observable<Result<String>> pay(@Field("token") String token,
                                   @Field("type") int type,
                                   @Field("money") int price,
                                   @Field("pay_type") int payType);


    /**
     * Uses the same gz_uid key and long id as followUser, so the two calls mirror each other.
     */
    @FormUrlEncoded
    @POST("v2/Article/unGz")
    Observable<Result> unfollowUser(@Field("token") String token, @Field("gz_uid") long userId);


    @FormUrlEncoded
    @POST("v2/Article/fansList")
    Observable<Result<ResultListBean<List<FansEntity>>>> getFansList(@Field("token") String token, @Field("uid") long uid, @Field("page") int page);

    @FormUrlEncoded
    @POST("v2/dt/updateDeviceTokens")
    Observable<Result> updateDeviceTokens(@Field("token") String token, @Field("device_tokens") String deviceToken);

    /**
     * The Java parameter child_id is sent under the key comment_id.
     */
    @FormUrlEncoded
    @POST("v2/article/likeCommentReply")
    Observable<Result> likeCommentReply(@Field("token") String token, @Field("comment_id") String child_id, @Field("type") int type);

    /**
     * Uses the same path and parameters as searchCircle, but the reply is parsed as works.
     */
    @GET("dt/search")
    Observable<Result<ResultListBean<List<WorkEntity>>>> searchWorks(@Query("token") String token, @Query("value") String value,
                                                                     @Query("type") int type, @Query("page") int page);

    @FormUrlEncoded
    @POST("dt/modifydata")
    Observable<Result<UserEntity>> modifyUserInfo(@Field("token") String token, @Field("nickname") String userName, @Field("sex") String userSex);

    /**
     * 获取话题详情列表
     */
    @FormUrlEncoded
    @POST("v2/Article/topicList")
    Observable<Result<TopicDetailEntity>> getTopicDetail(@Field("token") String token, @Field("topic_id") String topic_id,
                                                         @Field("page") String page, @Field("type") String type);

    /**
     * Sends a raw body like uploadFile, but to its own path.
     */
    @POST("dt/uploadThumb")
    Observable<Result<String>> uploadThumb(@Body RequestBody file);

    @GET("ht/indexBanner")
    Observable<Result<List<BannerEntity>>> getIndexBanner();

    /**
     * Sends only the article id, with no token, so this call does not tie the count to a user.
     */
    @FormUrlEncoded
    @POST("circle/Article/addPlayNum")
    Observable<Result> addPlayCount(@Field("article_id") int articleId);

    @FormUrlEncoded
    @POST("dt/myWorks")
    Observable<Result<List<WorkEntity>>> getMyWorks(@Field("token") String token);

    /**
     * The reply is one BoughtEntity for the given work.
     */
    @FormUrlEncoded
    @POST("dt/boughtIds")
    Observable<Result<BoughtEntity>> getBoughtIds(@Field("token") String token, @Field("work_id") int work_id);

    /**
     * type is an int that is sent unchanged next to the article id.
     */
    @FormUrlEncoded
    @POST("circle/Article/likeArticle")
    Observable<Result> likeArticle(@Field("token") String token, @Field("article_id") int article_id, @Field("type") int type);

    /**
     * The user id is a long, written as a decimal string under gz_uid.
     */
    @FormUrlEncoded
    @POST("v2/Article/gz")
    Observable<Result> followUser(@Field("token") String token, @Field("gz_uid") long uid);

    @FormUrlEncoded
    @POST("dt/unbundling")
    Observable<Result> unbindAccount(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded
    @POST("dt/feedback")
    Observable<Result> submitFeedback(@Field("token") String token, @Field("content") String content, @Field("email") String email);

    /**
     * Any of the three ids that is null is omitted from the body, so only the ids being bound need
     * values.
     */
    @FormUrlEncoded
    @POST("dt/bindingLogin")
    Observable<Result> bindThirdParty(@Field("token") String token, @Field("weixin_id") String weixin_id,
                                      @Field("qq_id") String qq_id, @Field("weibo_id") String weibo_id);

    @POST("v2/dt/likeList")
    Observable<Result<List<HomeMultipleItem>>> getLikeList();

    @GET("ht/chapterList")
    Observable<Result<List<ComicChapterEntity>>> getChapterList(@Query("work_id") int work_id);

    /**
     * The reply type Result<List<Integer>> matches the callback type of
     * FollowExtractModel.loadFollows.
     */
    @FormUrlEncoded
    @POST("dt/followIds")
    Observable<Result<List<Integer>>> getFollowIds(@Field("token") String token);

    @FormUrlEncoded
    @POST("circle/Article/myCommentList")
    Observable<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> getMyComments(@Field("token") String token, @Field("page") int page);

    /**
     * The token goes in the query string here, so it is part of the request URL, unlike in the
     * form calls.
     */
    @GET("ht/chapterDetail")
    Observable<Result<ComicContentEntity>> getChapterDetail(@Query("token") String token, @Query("work_id") int workId,
                                                            @Query("chapter_id") int chapter_id);

    @FormUrlEncoded
    @POST("dt/setpassword")
    Observable<Result> setPassword(@Field("token") String token, @Field("password") String password);

    /**
     * Takes no token and sends the mobile number, password and verify code as form fields.
     */
    @FormUrlEncoded
    @POST("dt/register")
    Observable<Result<UserEntity>> register(@Field("mobile") String mobile, @Field("password") String password, @Field("verify") String verify);


    @GET("dt/homeRecom2")
    Observable<Result<List<HomeMultipleItem>>> getHomeRecommend();


    /**
     * 获取顶部置项内容
     */
    @FormUrlEncoded
    @POST("v2/article/roofList")
    Observable<Result<List<RoofPlacementEntity>>> getRoofList(@Field("topic_id") int topic_id);

    @FormUrlEncoded
    @POST("v2/dt/myCenter")
    Observable<Result<SelfCenterEntity>> getSelfCenter(@Field("token") String token);

    @FormUrlEncoded
    @POST("circle/Article/likeTopic")
    Observable<Result> likeTopic(@Field("token") String token, @Field("topic_id") int topicId);

    @FormUrlEncoded
    @POST("circle/Article/likeComment")
    Observable<Result> likeComment(@Field("token") String token, @Field("commet_id") int comment_id, @Field("type") int type);


    /**
     * Takes no token and signs in with only a mobile number and a verify code.
     */
    @FormUrlEncoded
    @POST("dt/verifylogin")
    Observable<Result<UserEntity>> loginByVerifyCode(@Field("mobile") String mobile, @Field("verify") String verify);


    @FormUrlEncoded
    @POST("dt/modifyPwd")
    Observable<Result> modifyPassword(@Field("token") String token, @Field("verify") String verify, @Field("password") String password);

    @GET("circle/Article/category")
    Observable<Result<List<CircleCategoryEntity>>> getCircleCategories();

    @FormUrlEncoded
    @POST("circle/Article/buyInfo")
    Observable<Result<ComicContentEntity.PriceBean>> getBuyInfo(@Field("token") String token);

    /**
     * Returns Result<String>, like followWork, which is the shape FollowExtractModel's callbacks
     * expect.
     */
    @FormUrlEncoded
    @POST("dt/unfollow")
    Observable<Result<String>> unfollowWork(@Field("token") String token, @Field("work_id") int work_id);

    @FormUrlEncoded
    @POST("circle/Article/articleDetails")
    Observable<Result<CircleMsgEntity>> getArticleDetail(@Field("token") String token, @Field("article_id") int circle_id, @Field("page") int page);

    /**
     * Sends both values as query parameters, and the reply is one combined SearchAllEntity.
     */
    @GET("v2/dt/searchAll")
    Observable<Result<SearchAllEntity>> searchAll(@Query("token") String token, @Query("value") String value);

    @FormUrlEncoded
    @POST("dt/findpassword")
    Observable<Result> resetPassword(@Field("mobile") String mobile, @Field("password") String newPassword, @Field("verify") String verifyCode);

    @GET("ht/categories")
    Observable<Result<List<CategoryEntity>>> getCategories();

    /**
     * The Java parameter ios is sent under the key type. The path Version has no prefix, so it
     * sits directly under the base URL.
     */
    @FormUrlEncoded
    @POST("Version")
    Observable<Result<VersionEntity>> getVersion(@Field("type") String ios);

    /**
     * type is an int that is passed on unchanged next to the mobile number.
     */
    @FormUrlEncoded
    @POST("dt/verify")
    Observable<Result> sendVerifyCode(@Field("mobile") String mobile, @Field("type") int type);

    @FormUrlEncoded
    @POST("dt/buyChapter")
    Observable<Result> buyChapter(@Field("token") String token, @Field("work_id") int work_id, @Field("chapter_id") int chapter_id);

    @FormUrlEncoded
    @POST("v2/dt/editCoverImg")
    Observable<Result> editCoverImage(@Field("token") String token, @Field("img_url") String image);

    /**
     * Any of the three ids that is null is omitted, so a caller sets only the one provider it
     * uses.
     */
    @FormUrlEncoded
    @POST("dt/ssologin")
    Observable<Result<UserEntity>> ssoLogin(@Field("qq_id") String qqId, @Field("weibo_id") String wbId, @Field("weixin_id") String wxId);

    /**
     * A POST with no parameters, so it sends an empty body and no token.
     */
    @POST("Adslot/adslotList")
    Observable<Result<List<Adslot>>> getAdSlots();

    @FormUrlEncoded
    @POST("v2/dt/signDetail")
    Observable<Result<SignEntity>> getSignDetail(@Field("token") String token);

    @FormUrlEncoded
    @POST("circle/Article/cancelTopic")
    Observable<Result> cancelTopicLike(@Field("token") String token, @Field("topic_id") int topic_id);


    @FormUrlEncoded
    @POST("v2/dt/editSign")
    Observable<Result<String>> editSignature(@Field("token") String token, @Field("sign") String signature);

    /**
     * Takes no parameters and sends no token, and the reply uses the paged ResultListBean shape.
     */
    @GET("dt/hotSearch")
    Observable<Result<ResultListBean<List<WorkEntity>>>> getHotSearch();

    @FormUrlEncoded
    @POST("Sign/video")
    Observable<Result<SignVideoEntuty>> getSignVideo(@Field("token") String token);

    @FormUrlEncoded
    @POST("circle/Article/followedTopics")
    Observable<Result<ResultListBean<List<TopicDetailEntity>>>> getFollowedTopics(@Field("token") String token, @Field("page") int page);

    @GET("circle/Article/topicList2")
    Observable<Result<List<HomeTopicEntity>>> getTopicList2();


    /**
     * The path is spelled eidtNewsStatus. Only this string reaches the server, so it must be kept
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("v2/dt/eidtNewsStatus")
    Observable<Result> updateNewsStatus(@Field("token") String token);

    /**
     * Takes the same parameters as getMessagesV2 and differs only by the missing v2/ prefix.
     */
    @FormUrlEncoded
    @POST("dt/myMsgs")
    Observable<Result<List<MessageEntity>>> getMessages(@Field("token") String token, @Field("type") int type);

    @GET("circle/Article/topicList")
    Observable<Result<List<TopicEntity>>> getTopicList();

    @FormUrlEncoded
    @POST("dt/myFollows")
    Observable<Result<List<WorkEntity>>> getMyFollows(@Field("token") String token);

    @FormUrlEncoded
    @POST("dt/follow")
    Observable<Result<String>> followWork(@Field("token") String token, @Field("work_id") int work_id);

    @GET("dt/jubaoList")
    Observable<Result<List<ReportContentEntity>>> getReportContents();

    @FormUrlEncoded
    @POST("dt/fullXCoin")
    Observable<Result<WalletEntity>> getWallet(@Field("token") String token);

    /**
     * The v2/ form of getMessages, with the same token and type fields.
     */
    @FormUrlEncoded
    @POST("v2/dt/myMsgs")
    Observable<Result<List<MessageEntity>>> getMessagesV2(@Field("token") String token, @Field("type") int type);

    @FormUrlEncoded
    @POST("v2/article/topicBanner")
    Observable<Result<List<TopicBannerEntity>>> getTopicBanners(@Field("token") String token);

    @FormUrlEncoded
    @POST("circle/Article/delArticle")
    Observable<Result> deleteArticle(@Field("token") String token, @Field("article_id") int circle_id);


    @FormUrlEncoded
    @POST("ht/commentGood")
    Observable<Result> likeComicComment(@Field("token") String token, @Field("comment_id") int comment_id);

    @FormUrlEncoded
    @POST("circle/Article/buyArticle")
    Observable<Result> buyArticle(@Field("token") String token, @Field("article_id") int circle_id);

    /**
     * The path has no prefix, so it resolves directly under the base URL. The parameter pageIndex
     * is sent as page.
     */
    @FormUrlEncoded
    @POST("myComments")
    Observable<Result<ResultListBean<List<CircleMsgEntity.CommentBean>>>> getComicComments(@Field("token") String token,
                                                                                           @Field("page") int pageIndex);

    /**
     * Also has no path prefix. Takes an int comment id sent under comment_id.
     */
    @FormUrlEncoded
    @POST("delComicComment")
    Observable<Result> deleteComicComment(@Field("token") String token, @Field("comment_id") int commentId);

}
