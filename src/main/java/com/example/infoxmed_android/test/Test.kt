/*
 * Runs a console demo of Kotlin basics: range membership, array iteration, lambdas stored in
 * top-level vals, and a higher-order function that applies a passed lambda.
 */
package com.example.infoxmed_android.test

/**
 * until leaves out the end, so this range holds 1 to 19: 19 in range is true and 21 is false.
 */
var range:IntRange = 1 until 20

val arr = arrayOf("a","b","c")

var intarr:IntArray = intArrayOf(1,2,3,4)

var name = "张三"

val sex = "不确定"

val age = 18

val greet = {
    println("输出：hello word")
}
val printAge = { it:Int->
    println("我今年 $it 岁")
}
val printAge1 = {it:Int,it1:Int->
    val sum = it + it1
    sum
}

val add = {it:Int,it1:Int->
    val sum = it + it1
    sum
}

fun main(){
    println("是否包含："+(19 in (range)))
    println("是否包含："+(21 in (range)))
    for (i in arr){
        println("输出值为：$i")
    }
    printName(name)
    println(printSex("性别为："+sex))
    greet()
    printAge(18)
    printAge(12)
    println("年龄总和：${printAge1(88,99)}")
    println("输出相加总和：${calculate(2, 2,add)}")

}

fun printName(name:String){
    println("名字是："+name)

}

fun printSex(sex:String):String{
    return sex
}

fun calculate(a: Int, b: Int, operation: (Int, Int) -> Int): Int {
    return operation(a, b)
}
