/*
 * Shows the messages for one entry chosen in MessageListActivity. It reads the "maintitle" and
 * "id" intent extras, puts the title in the header and passes the id to user_messageRead. The
 * results fill messageListBeans, the list MessageListAdapter displays. The adapter must exist
 * before the request is made.
 */
package com.example.myapplication.activity

import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.myapplication.R
import com.example.myapplication.adapter.MessageListAdapter
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.bean.MessageGroupBean
import com.example.myapplication.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageListSecondActivity : BaseActivity() {

    lateinit var messageAdapter: MessageListAdapter
    var messageListBeans: ArrayList<MessageGroupBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_message_list_second
    }

    override fun initView() {

        // If the intent has no extras, both maintitle and id are null; the title view then gets
        // null, and a null id is still sent with the request.
        var maintitle = intent.extras?.getString("maintitle");
        findViewById<TextView>(R.id.text_title).text = maintitle ;

        val back = findViewById<ImageView>(R.id.back)
        back.setOnClickListener{
            finish()
        }

        var id = intent.extras?.getString("id");

        val context: Context = this

        // The title is also handed to the adapter along with the shared list.
        messageAdapter = MessageListAdapter(messageListBeans, context ,maintitle)


        val layoutManager = LinearLayoutManager(context)
        val recyList = findViewById<RecyclerView>(R.id.recy_list)
        recyList.layoutManager = layoutManager
        recyList.adapter = messageAdapter
        // Called last, after the adapter is attached, since the success callback uses the lateinit
        // messageAdapter.
        user_messageRead(id)
    }

    override fun initData() {

    }


    fun user_messageRead(id:String?){
        demoApiService.user_messageRead(id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response
            ->
            if (response.isOk) {
                // The list is refilled in place because the adapter holds this instance. On
                // failure, the error message is shown and the current rows stay unchanged.
                messageListBeans.clear()
                messageListBeans.addAll(response.result)
                messageAdapter.notifyDataSetChanged()
            } else {
                ToastUtils.showToastError(response.message)
            }
        }) { throwable -> Log.i("wtf", throwable.toString()) }
    }
}
