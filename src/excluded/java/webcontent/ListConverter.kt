/*
 * Function object passing a list to v_2.x0 and returning its result.
 */
package webcontent

import mr.v_2

object ListConverter : (List<*>) -> Any? {

    override fun invoke(inputList: List<*>): Any? = v_2.x0(inputList)
}
