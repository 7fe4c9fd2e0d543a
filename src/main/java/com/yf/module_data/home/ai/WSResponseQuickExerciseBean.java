package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * 快速练习
 */
@Data
public class WSResponseQuickExerciseBean implements Serializable {

}
