/*
 * Loads and refreshes a list of works, choosing the source by the view's type. The search type
 * queries with the view's search text and reads its paging from a ResultListBean. Every other type
 * calls getWorks and reads the end flag from the result itself. Only on the non-search path do the
 * inherited follow helpers touch the data before it reaches the view.
 */
package com.user.quhua.presenter;

import com.user.quhua.config.C;
import com.user.quhua.contract.RecommendContract;
import com.user.quhua.model.RecommendModel;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.entity.ResultListBean;
import com.user.quhua.model.entity.WorkEntity;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.presenter.extract.FollowExtractPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RecommendPresenter extends FollowExtractPresenter<RecommendContract.RecommendView, RecommendModel> implements RecommendContract.Presenter {

    @Override
    public void start() {
        super.start();
        // Created after super.start, so every request below receives this container.
        disposables = new CompositeDisposable();
    }

    @Override
    public void loadListData(final int page) {
        // Both branches report through the same view callbacks, so the view does not depend on
        // which source served the page.
        if (view.getType() == C.Recommend.SEARCH.id()) {
            // 搜索列表
            model.searchWorks(view.getSearchValue(), page, disposables, new NetCallback<Result<ResultListBean<List<WorkEntity>>>>() {
                @Override
                public void error(String msg) {
                    view.loadListDataFail(msg);
                }

                @Override
                public void onSuccess(Result<ResultListBean<List<WorkEntity>>> result) {
                    ResultListBean<List<WorkEntity>> resultList = result.getData();
                    // The page given to the view comes from the outer result, while the last-page
                    // test uses the inner list: page >= pagecount, so page 2 of 2 ends the list.
                    view.loadListDataSuccess(resultList.getList(), result.getPage(), resultList.getPage() >= resultList.getPagecount());
                }
            });
        } else {
            model.getWorks(view.getType(), page, disposables, new NetCallback<Result<List<WorkEntity>>>() {
                @Override
                public void error(String msg) {
                    view.loadListDataFail(msg);
                }

                @Override
                public void onSuccess(Result<List<WorkEntity>> result) {
                    // markFollowed runs on the list before it is shown; its return value is not
                    // used on this path.
                    markFollowed(result.getData());
                    // Only an isEnd of exactly 1 marks the last page, and the page given to the
                    // view is the one requested.
                    view.loadListDataSuccess(result.getData(), page, result.getIsEnd() == 1);
                }
            });
        }
    }

    @Override
    public void refreshList() {
        if (view.getType() == C.Recommend.SEARCH.id()) {
            // 搜索列表
            model.searchWorks(view.getSearchValue(), 1, disposables, new NetCallback<Result<ResultListBean<List<WorkEntity>>>>() {
                @Override
                public void error(String msg) {
                    view.updateListFail(msg);
                }

                @Override
                public void onSuccess(Result<ResultListBean<List<WorkEntity>>> result) {
                    ResultListBean<List<WorkEntity>> resultList = result.getData();
                    view.updateListSuccess(resultList.getList(), resultList.getPage() >= resultList.getPagecount());
                }
            });
        } else {
            model.getWorks(view.getType(), 1, disposables, new NetCallback<Result<List<WorkEntity>>>() {
                @Override
                public void error(String msg) {
                    view.updateListFail(msg);
                }

                @Override
                public void onSuccess(Result<List<WorkEntity>> result) {
                    // When markFollowed returns false, loadFollows is started. The view is updated
                    // right away in either case and does not wait for it.
                    if (!markFollowed(result.getData())) {
                        loadFollows();
                    }
                    view.updateListSuccess(result.getData(), result.getIsEnd() == 1);
                }
            });
        }
    }

}
