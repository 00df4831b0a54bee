/*
 * Shows a list of message entries fetched from demoApiService.messageList in a RecyclerView.
 * Tapping a row opens MessageListSecondActivity with that row's id and title. The clear button
 * calls clear_no_read and, on success, fetches the whole list again. The adapter and the network
 * callbacks share the single messageListBeans instance, so the adapter must exist before any fetch
 * is started.
 */
package com.example.myapplication.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.myapplication.R
import com.example.myapplication.adapter.MessageAdapter
import com.example.myapplication.base.BaseActivity
import com.example.myapplication.bean.MessageListBean
import com.example.myapplication.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageListActivity : BaseActivity() {

    lateinit var messageAdapter: MessageAdapter
    var messageListBeans: ArrayList<MessageListBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_message_list
    }

    override fun initView() {

        // The list is replaced here, before the adapter is built; the adapter then keeps this
        // instance, so reassigning the field later would leave the adapter showing a stale list.
        messageListBeans = ArrayList()
        val context: Context = this

        messageAdapter = MessageAdapter(messageListBeans, context)

        messageAdapter.setOnItemListener { id, maintitle->
            val mBundle = Bundle()
            // The keys "maintitle" and "id" must match the ones MessageListSecondActivity reads
            // from its intent extras.
            mBundle.putString("maintitle", maintitle)
            mBundle.putString("id", id)
            startActivity(MessageListSecondActivity::class.java, mBundle)
        }

        val layoutManager = LinearLayoutManager(context)
        val recyList = findViewById<RecyclerView>(R.id.recy_list)
        recyList.layoutManager = layoutManager
        recyList.adapter = messageAdapter

        // Runs after the adapter is attached, because the success callback uses the lateinit
        // messageAdapter.
        getMessageList()

        val back = findViewById<ImageView>(R.id.back)
        back.setOnClickListener{
            finish()
        }
        val tvClear = findViewById<TextView>(R.id.tv_clear)
        tvClear.setOnClickListener{
            clear_no_read()
        }

    }

    override fun initData() {
     
    }

    fun getMessageList(){
        demoApiService.messageList
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response
            ->
            if (response.isOk) {
                // Clearing and refilling the same list in place lets notifyDataSetChanged redraw
                // the adapter's existing data.
                messageListBeans.clear()
                messageListBeans.addAll(response.result)
                messageAdapter.notifyDataSetChanged()
            } else {
                ToastUtils.showToastError(response.message)
            }
        }) { throwable -> Log.i("wtf", throwable.toString()) }
    }

    fun clear_no_read(){
        demoApiService.clear_no_read()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response
            ->
            if (response.isOk) {
                // A successful clear refetches the full list so rows show the server's updated
                // state.
                getMessageList()
            } else {
                ToastUtils.showToastError(response.message)
            }
        }) { throwable -> Log.i("wtf", throwable.toString()) }
    }


}
