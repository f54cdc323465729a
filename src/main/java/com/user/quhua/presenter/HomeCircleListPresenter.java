/*
 * Loads and displays a list of circle articles, choosing the request by the view's type code, and
 * also handles a type-dependent ad, article deletion, purchase and price lookup. Each public
 * method forwards to the model together with the shared compositeDisposable, plus a callback that
 * reports back to the view. loadListData requests a given page and hands it to
 * loadListDataSuccess, while refreshList reloads the ad and page 1 and hands the result to
 * updateListSuccess. start must run before any request, because it creates the compositeDisposable
 * that every model call receives. Lists from the default branch are shuffled, and a refresh keeps
 * its first item in place.
 */
package com.user.quhua.presenter;

import com.user.quhua.contract.CircleContract;
import com.user.quhua.model.HomeCircleListModel;
import com.user.quhua.model.entity.AdEntity;
import com.user.quhua.model.entity.CircleMsgEntity;
import com.user.quhua.model.entity.ComicContentEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.TopicDetailEntity;
import com.user.quhua.model.net.NetRequestListenerImp;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.presenter.extract.ArticleGoodExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

public class HomeCircleListPresenter extends ArticleGoodExtractPresenter<CircleContract.CircleView, HomeCircleListModel> implements CircleContract.HomeCircleListPresenterContract {
    @Override
    public void start() {
        // super.start() runs first, and only then is a fresh CompositeDisposable assigned. Every
        // request below passes this field, so a request made before start gets whatever the field
        // held at that time.
        super.start();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Lets the model be assigned directly, replacing whatever model the presenter held before.
     */
    public void setModel(HomeCircleListModel model) {
        this.model = model;
    }

    @Override
    public void loadAd() {
        // View types 1 to 4 map to ad slots 3 to 6, so view type 2 gives slot 4. Any other view
        // type returns early, so no ad request is made and displayAd is never called.
        int type = 0;
        switch (view.getType()) {
            case 1:
                type = 3;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 5;
                break;
            case 4:
                type = 6;
                break;
            default:
                // 默认不加广告
                return;
        }

        // Only onSuccess is overridden, so a failed ad request is left to NetRequestListenerImp's
        // default error handling and the view gets no call.
        model.loadAd(type, compositeDisposable, new NetRequestListenerImp<Result<AdEntity>>() {
            @Override
            public void onSuccess(Result<AdEntity> entityResult) {
                view.displayAd(entityResult.getData());
            }
        });
    }

    @Override
    public void deleteArticle(int articleId, int position) {
        // articleId and position are captured from the arguments and echoed back unchanged, so the
        // view can find the item it asked about. The response body itself is not read.
        model.deleteArticle(articleId, compositeDisposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result entityResult) {
                view.deleteArticleSuccess(articleId, position);
            }
        });
    }

    @Override
    public void buyArticle(int articleId, int position) {
        // As with deletion, buyArticleSuccess receives the captured id and position, and the view
        // is called only on success.
        model.buyArticle(articleId, compositeDisposable, new NetRequestListenerImp<Result>() {
            @Override
            public void onSuccess(Result entityResult) {
                view.buyArticleSuccess(articleId, position);
            }
        });
    }

    @Override
    public void loadListData(int page) {
        // Types with no case take default.
        switch (view.getType()) {
            case 6:
                // Type 6 uses loadMyArticles instead of the circle list, and passes the type along
                // with the page.
                model.loadMyArticles(page, view.getType(), compositeDisposable, new NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                    @Override
                    public void error(String errMsg) {
                        view.loadListDataFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> resultListBeanResult) {
                        ResultListBean<List<CircleMsgEntity>> listBean = resultListBeanResult.getData();
                        if (view.getType() != 6) {
                            Collections.shuffle(listBean.getList());
                        }
                        // The last-page flag is page >= pagecount. Page 3 of 3 gives true and page
                        // 2 of 3 gives false, and a pagecount of 0 gives true for any non-negative
                        // page.
                        view.loadListDataSuccess(listBean.getList(), listBean.getPage(), listBean.getPage() >= listBean.getPagecount());
                    }
                });
                break;
            default:
                // Every type without its own case lands here, including types 1 to 4 used for ads,
                // and loads the circle list for that type.
                model.loadCircleList(page, view.getType(), compositeDisposable, new NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                    @Override
                    public void error(String errMsg) {
                        view.loadListDataFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> resultListBeanResult) {
                        ResultListBean<List<CircleMsgEntity>> listBean = resultListBeanResult.getData();
                        if (view.getType() != 6) {
                            // Collections.shuffle reorders the returned list in place, so the list
                            // must be modifiable. The same reordered object is then handed to the
                            // view, giving each page a random order.
                            Collections.shuffle(listBean.getList());
                        }
                        view.loadListDataSuccess(listBean.getList(), listBean.getPage(), listBean.getPage() >= listBean.getPagecount());
                    }
                });
                break;
            case -2:
            case -1:
                // Types -1 and -2 load a topic's articles by view.getTopicId(). TopicDetailEntity
                // carries the list and the paging fields itself, and this branch does no shuffle.
                model.loadTopicArticles(page, view.getTopicId(), view.getType(), compositeDisposable, new NetCallback<Result<TopicDetailEntity>>() {
                    @Override
                    public void error(String errMsg) {
                        view.loadListDataFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<TopicDetailEntity> topicDetailEntityResult) {
                        TopicDetailEntity detailEntity = topicDetailEntityResult.getData();
                        view.loadListDataSuccess(detailEntity.getList(), detailEntity.getPage(), detailEntity.getPage() >= detailEntity.getPagecount());
                    }
                });
                break;
            case 10:
                // Search sends view.getSearchValue() with the page. The page reported to the view
                // is read from the outer Result, while the last-page test uses the list bean's
                // page and pagecount.
                model.searchArticles(view.getSearchValue(), page, compositeDisposable, new NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                    @Override
                    public void error(String errMsg) {
                        view.loadListDataFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> entity) {
                        ResultListBean<List<CircleMsgEntity>> listBean = entity.getData();
                        view.loadListDataSuccess(listBean.getList(), entity.getPage(), listBean.getPage() >= listBean.getPagecount());
                    }
                });
                break;
            case 11:
            case 12:
                // Types 11 and 12 load one user's articles by view.getListUserId(), and the type is
                // sent along.
                model.loadUserArticles(view.getListUserId(), page, view.getType(), compositeDisposable, new NetCallback<Result<TopicDetailEntity>>() {
                    @Override
                    public void error(String errMsg) {
                        view.loadListDataFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<TopicDetailEntity> topicDetailEntityResult) {
                        TopicDetailEntity detailEntity = topicDetailEntityResult.getData();
                        view.loadListDataSuccess(detailEntity.getList(), detailEntity.getPage(), detailEntity.getPage() >= detailEntity.getPagecount());
                    }
                });
                break;
        }
    }

    @Override
    public void refreshList() {
        // The ad is re-requested alongside page 1, and the two responses arrive independently of
        // each other.
        loadAd();
        switch (view.getType()) {
            case 6:
                // A refresh always asks for page 1 and reports through updateListSuccess, which
                // receives no page number, only the list and the last-page flag.
                model.loadMyArticles(1, view.getType(), compositeDisposable, new NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                    @Override
                    public void error(String errMsg) {
                        view.updateListFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> resultListBeanResult) {
                        ResultListBean<List<CircleMsgEntity>> listBean = resultListBeanResult.getData();
                        if (view.getType() != 6) {
                            Collections.shuffle(listBean.getList());
                        }
                        view.updateListSuccess(listBean.getList(), listBean.getPage() >= listBean.getPagecount());
                    }
                });
                break;
            default:
                model.loadCircleList(1, view.getType(), compositeDisposable, new NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                    @Override
                    public void error(String errMsg) {
                        view.updateListFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> resultListBeanResult) {
                        ResultListBean<List<CircleMsgEntity>> listBean = resultListBeanResult.getData();

                        // keep the first item on top and shuffle the rest
                        if (view.getType() != 6) {
                            CircleMsgEntity msgEntity = null;
                            // The head item is removed before the shuffle and put back at index 0
                            // afterwards. For [A,B,C,D], A is removed, [B,C,D] might shuffle to
                            // [D,B,C], and A is re-inserted to give [A,D,B,C]. An empty list skips
                            // both the removal and the re-insertion.
                            if (listBean.getList().size() > 0) {
                                msgEntity = listBean.getList().remove(0);
                            }
                            Collections.shuffle(listBean.getList());
                            if (msgEntity != null) {
                                listBean.getList().add(0, msgEntity);
                            }
                        }
                        view.updateListSuccess(listBean.getList(), listBean.getPage() >= listBean.getPagecount());
                    }
                });
                break;
            case -2:
            case -1:
                model.loadTopicArticles(1, view.getTopicId(), view.getType(), compositeDisposable, new NetCallback<Result<TopicDetailEntity>>() {
                    @Override
                    public void error(String errMsg) {
                        view.updateListFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<TopicDetailEntity> topicDetailEntityResult) {
                        TopicDetailEntity detailEntity = topicDetailEntityResult.getData();
                        // Only type -1 also pushes the topic header (title, thumb, topic count,
                        // follow state and description) through onTopInfo. Type -2 shares the
                        // request but not the header, and loadListData never sends the header.
                        if (view.getType() == -1) {
                            view.onTopInfo(detailEntity.getTitle(), detailEntity.getThumb(), detailEntity.getTopicNum(), detailEntity.getIs_follow(), detailEntity.getTopic_desc());
                        }
                        view.updateListSuccess(detailEntity.getList(), detailEntity.getPage() >= detailEntity.getPagecount());
                    }
                });
                break;
            case 10:
                model.searchArticles(view.getSearchValue(), 1, compositeDisposable, new NetCallback<Result<ResultListBean<List<CircleMsgEntity>>>>() {
                    @Override
                    public void error(String errMsg) {
                        view.updateListFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<ResultListBean<List<CircleMsgEntity>>> entity) {
                        ResultListBean<List<CircleMsgEntity>> listBean = entity.getData();
                        view.updateListSuccess(listBean.getList(), listBean.getPage() >= listBean.getPagecount());
                    }
                });
                break;
            case 11:
            case 12:
                model.loadUserArticles(view.getListUserId(), 1, view.getType(), compositeDisposable, new NetCallback<Result<TopicDetailEntity>>() {
                    @Override
                    public void error(String errMsg) {
                        view.updateListFail(errMsg);
                    }

                    @Override
                    public void onSuccess(Result<TopicDetailEntity> topicDetailEntityResult) {
                        TopicDetailEntity detailEntity = topicDetailEntityResult.getData();
                        view.updateListSuccess(detailEntity.getList(), detailEntity.getPage() >= detailEntity.getPagecount());
                    }
                });
                break;
        }
    }

    @Override
    public void loadArticlePrice(int articleId, int position) {
        // articleId and position are not sent to the model. They are only echoed to
        // displayArticlePriceInfo so the view can tie the price to an item.
        model.loadArticlePrice(compositeDisposable, new NetRequestListenerImp<Result<ComicContentEntity.PriceBean>>() {
            @Override
            public void onSuccess(Result<ComicContentEntity.PriceBean> entityResult) {
                view.displayArticlePriceInfo(entityResult.getData(), articleId, position);
            }
        });
    }

}
