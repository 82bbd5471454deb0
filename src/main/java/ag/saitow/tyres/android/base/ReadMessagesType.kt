/*
 * Gson type token for a nullable ArrayList of nullable Int values.
 */
package ag.saitow.tyres.android.base

import com.google.gson.reflect.TypeToken

class ReadMessagesType : TypeToken<java.util.ArrayList<Int?>?>()
