/*
 * Holds one AI workflow task's fields, with Lombok generating accessors, equals, hashCode and
 * toString.
 */
package com.example.infoxmed_android.bean.home.ai;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
public class WorkFlowTaskBean {

    public String taskId;
    /**
     * Lombok makes setSessionId reject null, but the no-argument constructor and direct writes to
     * this public field skip that check, so it can still be null.
     */
    @NonNull
    public String sessionId;
    public String taskName;
    public String taskIcon;
    public String taskDesc;
    public int taskStatus;

}
