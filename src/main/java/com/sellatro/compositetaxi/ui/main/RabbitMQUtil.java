/*
 * Bound service that listens on two RabbitMQ queues and turns their messages into EventBus events
 * or a notification. onCreate builds a TLS connection factory, and clients reach the instance
 * through PayForBinder to call createPayForQueue and createOnlyLoginQueue, which open channels on
 * one shared connection on an io thread. Each delivery is acked and its body passed as a String to
 * mServiceHandler, which parses the JSON on the main thread. closePayForQueue, removeAccountQueue
 * and onUnbind close channels and the shared connection; onUnbind also drops the factory.
 */
package com.sellatro.compositetaxi.ui.main;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.commonlib.utils.utils.JsonUtil;
import com.sellatro.commonlib.utils.utils.NotificationUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.compositetaxi.util.UserInfoUtil;
import com.sellatro.safelytaxi.entry.PayForEntity;
import com.sellatro.safelytaxi.entry.RabbitBean;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 支付及唯一登录消息服务
 */
public class RabbitMQUtil extends Service {

    /**
     * 支付消息
     */
    private static final int PAY_FOR_TYPE = 666;
    /**
     * 唯一登录
     */
    private static final int ONLY_LOGIN_TYPE = 777;

    /**
     * 设备唯一Id
     */
    private String mPhoneOnlyId;

    /**
     * Built once by onCreateRabbitMq and used by every create method to open the connection;
     * onUnbind sets it to null.
     */
    private ConnectionFactory mConnectionFactory;

    /**
     * Shared by the pay and login channels; each create method reopens it only when it is null or
     * closed.
     */
    private Connection mConnection;

    private Channel mPayForChannel;

    private Channel mOnlyLoginChannel;

    private String mPayForName;

    private String mOnlyLoginName;

    private final PayForBinder mPayForBinder = new PayForBinder();

    /**
     * Created with no explicit Looper, so it takes the main thread's looper where the service is
     * built; consumer threads hand messages over here, msg.what picks the parser, and returning
     * true marks each message handled.
     */
    private Handler mServiceHandler = new Handler(msg -> {
        String result;
        switch (msg.what) {
            case PAY_FOR_TYPE:
                result = (String) msg.obj;
                if (!TextUtils.isEmpty(result)) {
                    PayForEntity mEntity = JsonUtil.getInstance()
                            .fromJson(result, PayForEntity.class);
                    // Type -1 posts an EventBean with code 6 and text only; any other type posts
                    // code 7 carrying the parsed PayForEntity. A null or empty body posts nothing.
                    if (mEntity.getType() == -1) {
                        EventBus.getDefault().post(new EventBean(6, "刷新列表"));
                    } else {
                        EventBus.getDefault().post(new EventBean(7, mEntity, "开启支付功能"));
                    }
                }
                break;
            case ONLY_LOGIN_TYPE:
                result = (String) msg.obj;
                RabbitBean mRabbitBean = JsonUtil.getInstance().fromJson(result, RabbitBean.class);
                // Type 1 posts code 13; type 2 shows a notification naming the passenger from
                // getMsg in masked form; any other type is dropped.
                if (mRabbitBean.getType() == 1) {
                    EventBus.getDefault().post(new EventBean(13, "通知主界面账号被挤掉了"));
                } else if (mRabbitBean.getType() == 2) {
                    NotificationUtil.showDefault(this,
                            "防疫登记提醒",
                            "乘客\"" + nameDesensitization(mRabbitBean.getMsg()) + "\"信息上传成功",
                            R.drawable.app_logo, null, () -> null);
                }
                break;
        }
        return true;
    });

    /**
     * 姓名脱敏，仅保留第一个字
     *
     * @param name String
     * @return String
     */
    private String nameDesensitization(String name) {
        if (TextUtils.isEmpty(name)) return "";
        if (TextUtils.equals("代填", name)) return name;

        StringBuffer buffer = new StringBuffer();
        // ".{1}" matches one character at a time, so a three-character name has its first match
        // skipped and the next two replaced, giving the first character followed by "**".
        Pattern mPattern = Pattern.compile(".{1}");
        Matcher mMatcher = mPattern.matcher(name);
        int count = 0;
        while (mMatcher.find()) {
            // The skipped first character is not lost: the next appendReplacement copies it as the
            // text before the second match, and appendTail copies it for a one-character name.
            if (++count == 1) continue;
            mMatcher.appendReplacement(buffer, "*");
        }
        mMatcher.appendTail(buffer);
        return buffer.toString();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onCreateRabbitMq();
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        // Every bind gets the same binder, which returns this service object itself.
        return mPayForBinder;
    }

    public class PayForBinder extends Binder {

        public RabbitMQUtil getService() {
            return RabbitMQUtil.this;
        }
    }

    public void onCreateRabbitMq() {
        // Repeat calls reuse the existing factory; only a null factory, as left by onUnbind, is
        // rebuilt.
        if (mConnectionFactory == null) {
            //创建连接工厂
            mPhoneOnlyId = AppInfoUtil.getUUID();
            mConnectionFactory = new ConnectionFactory();
            mConnectionFactory.setHost("mq.example");
            mConnectionFactory.setPort(ConnectionFactory.DEFAULT_AMQP_OVER_SSL_PORT);
            mConnectionFactory.setUsername("YOUR_USERNAME");
            mConnectionFactory.setPassword("YOUR_PASSWORD");
            mConnectionFactory.setVirtualHost("wyc_host");
            mConnectionFactory.setAutomaticRecoveryEnabled(true);
            try {
                //TLS连接,校验服务器证书及主机名
                mConnectionFactory.useSslProtocol(SSLContext.getDefault());
                mConnectionFactory.enableHostnameVerification();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建支付队列
     */
    public void createPayForQueue() {
        // Runs on an io thread because opening a connection blocks; the lambda reads the
        // mConnectionFactory field, not its argument, and any failure is printed and swallowed, so
        // the caller gets no error.
        Observable.just(mConnectionFactory).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(connectionFactory -> {
            try {
                //建立连接
                if (null == mConnection || !mConnection.isOpen()) {
                    mConnection = mConnectionFactory.newConnection();
                }
                //创建一个信道
                if (null == mPayForChannel || !mPayForChannel.isOpen()) {
                    mPayForChannel = mConnection.createChannel();
                    // Prefetch 1 keeps at most one unacknowledged message outstanding per consumer
                    // on this channel.
                    mPayForChannel.basicQos(1);
                    //声明一个交换机
                    mPayForChannel.exchangeDeclare("directExchange", "direct", true);
                }
                //声明一个队列
                mPayForName = UserInfoUtil.getPhone(RabbitMQUtil.this) + "_queue";
                // Durable, non-exclusive and not auto-deleted, so the queue outlives this
                // connection; e.g. phone P gives queue "P_queue" bound with routing key "P".
                AMQP.Queue.DeclareOk qok = mPayForChannel.queueDeclare(mPayForName, true, false, false, null);
                //绑定队列到交换机
                mPayForChannel.queueBind(qok.getQueue(), "directExchange", UserInfoUtil.getPhone(RabbitMQUtil.this));
                mPayForChannel.basicConsume(qok.getQueue(), false, new DefaultConsumer(mPayForChannel) {
                    @Override
                    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                        super.handleDelivery(consumerTag, envelope, properties, body);
                        // The ack is sent before the Handler sees the body, so a message that
                        // later fails to parse is still removed from the queue.
                        mPayForChannel.basicAck(envelope.getDeliveryTag(), false);
                        Message message = mServiceHandler.obtainMessage();
                        message.what = PAY_FOR_TYPE;
                        message.obj = new String(body);
                        mServiceHandler.sendMessage(message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 创建仅能登录一个系统队列
     */
    public void createOnlyLoginQueue() {
        // Same flow as createPayForQueue, but on mOnlyLoginChannel with a queue and key that also
        // carry mPhoneOnlyId.
        Observable.just(mConnectionFactory).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(connectionFactory -> {
            try {
                //建立连接
                if (null == mConnection || !mConnection.isOpen()) {
                    mConnection = mConnectionFactory.newConnection();
                }
                //创建一个信道
                if (null == mOnlyLoginChannel || !mOnlyLoginChannel.isOpen()) {
                    mOnlyLoginChannel = mConnection.createChannel();
                    mOnlyLoginChannel.basicQos(1);
                    //声明一个交换机
                    mOnlyLoginChannel.exchangeDeclare("directExchange", "direct", true);
                }
                //声明一个队列
                mOnlyLoginName = UserInfoUtil.getPhone(RabbitMQUtil.this) + "_" + mPhoneOnlyId + "_queue";
                // E.g. phone P and id U give queue "P_U_queue" bound with key "P_U", one queue per
                // phone and device pair, while the pay queue is per phone only.
                AMQP.Queue.DeclareOk qok = mOnlyLoginChannel.queueDeclare(mOnlyLoginName, true, false, false, null);
                //绑定队列到交换机
                mOnlyLoginChannel.queueBind(qok.getQueue(), "directExchange", UserInfoUtil.getPhone(RabbitMQUtil.this) + "_" + mPhoneOnlyId);
                mOnlyLoginChannel.basicConsume(qok.getQueue(), false, new DefaultConsumer(mOnlyLoginChannel) {
                    @Override
                    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                        super.handleDelivery(consumerTag, envelope, properties, body);
                        mOnlyLoginChannel.basicAck(envelope.getDeliveryTag(), false);
                        Message message = mServiceHandler.obtainMessage();
                        message.what = ONLY_LOGIN_TYPE;
                        message.obj = new String(body);
                        mServiceHandler.sendMessage(message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 关闭支付队列
     */
    public void closePayForQueue() {
        // mPayForChannel is captured at call time; closing mConnection afterwards also ends
        // mOnlyLoginChannel, since both channels live on it.
        Observable.just(mPayForChannel).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(channel -> {
            try {
                if (channel != null && channel.isOpen()) {
                    channel.close();
                }
                if (mConnection != null && mConnection.isOpen()) {
                    mConnection.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 移除唯一账号队列
     * @param account String
     */
    public void removeAccountQueue(String account) {
        // A null or empty account returns without closing anything.
        if (TextUtils.isEmpty(account)) return;
        Observable.just(mConnectionFactory).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(connectionFactory -> {
            try {
                if (mOnlyLoginChannel != null && mOnlyLoginChannel.isOpen()) {
                    mOnlyLoginChannel.close();
                }
                if (mConnection != null && mConnection.isOpen()) {
                    mConnection.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        // The closes run on an io thread, so onUnbind returns before they finish.
        Observable.just(mConnectionFactory).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(connectionFactory -> {
            try {
                if (mPayForChannel != null && mPayForChannel.isOpen()) {
                    mPayForChannel.close();
                }
                if (mOnlyLoginChannel != null && mOnlyLoginChannel.isOpen()) {
                    mOnlyLoginChannel.close();
                }
                if (mConnection != null && mConnection.isOpen()) {
                    mConnection.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With the factory gone, a later onCreateRabbitMq call builds a fresh one.
            mConnectionFactory = null;
        });

        return super.onUnbind(intent);
    }
}
