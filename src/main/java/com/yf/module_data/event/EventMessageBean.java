/*
 * Carries one event: an int id fixed at construction, plus loose payload slots whose meaning each
 * event decides. Each constructor sets the id and at most one payload. The other slots are filled
 * afterwards through setters.
 */
package com.yf.module_data.event;

/**
 * EventBus 消息。id 区分事件，其余字段按事件各自约定携带数据。
 */
public class EventMessageBean {

    /**
     * Set only by a constructor and has no setter, so an event's id cannot change once it is
     * built.
     */
    private int id;
    private Object object;
    private Object object1;
    private Object object2;
    private Object object3;
    private String message;
    private int messages;
    private String language;
    private int startTime;
    private int endTime;

    /**
     * Event with only an id; every payload field keeps its default of null or 0.
     */
    public EventMessageBean(int id) {
        this.id = id;
    }

    /**
     * Any reference argument lands here, including a boxed Integer. Java picks this overload over
     * (int, int) because it needs no unboxing, so getMessages() then stays 0.
     */
    public EventMessageBean(Object object, int id) {
        this.object = object;
        this.id = id;
    }

    /** A number event: the callers read the number back with getMessages(). */
    public EventMessageBean(int messages, int id) {
        this.messages = messages;
        this.id = id;
    }

    /** A text event: the callers read the text back with getMessage(). */
    public EventMessageBean(String message, int id) {
        // The text is stored in two fields, so getObject() returns it as well as getMessage(). A
        // String argument picks this overload over the Object one because String is more specific.
        this.object = message;
        this.message = message;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject1() {
        return object1;
    }

    public void setObject1(Object object1) {
        this.object1 = object1;
    }

    public Object getObject2() {
        return object2;
    }

    public void setObject2(Object object2) {
        this.object2 = object2;
    }

    public Object getObject3() {
        return object3;
    }

    public void setObject3(Object object3) {
        this.object3 = object3;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessages() {
        return messages;
    }

    public void setMessages(int messages) {
        this.messages = messages;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
