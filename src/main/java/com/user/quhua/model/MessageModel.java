/*
 * Fetches the signed-in user's messages of one type in a single unpaged call through the V2
 * message endpoint, with the saved token.
 */
package com.user.quhua.model;

import com.user.quhua.common.ModelHelper;
import com.user.quhua.contract.MessageContract;
import com.user.quhua.model.entity.MessageEntity;
import com.user.quhua.model.entity.Result;
import com.user.quhua.model.net.Http;
import com.user.quhua.model.net.NetCallback;
import com.user.quhua.util.SPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The user's messages of one type.
 */
public class MessageModel implements MessageContract.Model {
    @Override
    public void getMessages(int type, CompositeDisposable d, NetCallback<Result<List<MessageEntity>>> callback) {
        // type goes to the server unchanged, and the whole list comes back at once.
        ModelHelper.request(Http.getInstance().getApi().getMessagesV2(SPUtil.getToken(), type), d, callback);
    }
}
