/*
 * Builds HTML pages that wrap a caller's markup fragment in a content-wrap div under one of two
 * inline stylesheets. It also assembles a plain-text dump of channel, uuid, user and request
 * headers. Each fragment is inserted as given, without escaping.
 */
package elsaria.haier.com.elsaria.common

import com.quamenia.app.business.common.beans.AppInfo
import com.quamenia.app.business.common.beans.UserInfo
import com.quamenia.app.business.manager.AppMgr
import com.quamenia.app.business.manager.UserMgr
import com.allevia.common.x.JsonX
import com.telvarix.component.basic.foundation.api.Api

object TemplateKt {

    /**
     * Narrow-layout styles with fixed padding and a pixel line height and font size, and
     * horizontal overflow hidden.
     */
    fun normalScreenCss(): String = """
        .content-wrap {
            width: 100%;
            box-sizing: border-box;
            padding: 0 8.5px 5px 8.5px;
            line-height: 25px;
            color: #333;
            font-size: 15px;
            overflow-x:hidden;
        }
        .bigImg {
            width: 100%;
            max-width: 100%;
            height: auto;
            margin: 0;
            padding: 0;
            line-height: 0;
        }
        p {
            marginBlockStart: 0;
            marginBlockEnd: 0;
            margin: 0;
            padding: 0;
        }
        """.trimIndent()

    /**
     * Edge-to-edge styles: html, body and the wrapper span the full viewport width with no margin
     * or padding, and the line height follows the root font size.
     */
    fun fullScreenCss(): String = """
        html {
            width: 100vw;
             margin: 0;
            padding: 0;
           overflow-x:hidden;
        }
        body {
           width: 100vw;
           margin: 0;
            padding: 0;
              overflow-x:hidden;
        }
        .content-wrap {
            width: 100vw;
            line-height: 1.5rem;
            color: #333;
              overflow-x:hidden;
        }
        .bigImg {
            width: 100%;
            max-width: 100%;
            height: auto;
            margin: 0;
            padding: 0;
            line-height: 0;
        }
        p {
            marginBlockStart: 0;
            marginBlockEnd: 0;
            margin: 0;
            padding: 0;
        }
        """.trimIndent()


    /**
     * trimIndent runs on the string after interpolation. Because <html> starts at column zero, the
     * common indent is zero, so only the first and last blank lines are dropped.
     */
    fun getStoryDesc(data: String): String {
        return """
<html>
    <head>
        <meta charset="utf-8">
        <meta name="viewport" content="width=device-width,initial-scale=1.0">
        <title>童趣乐园</title>
        <style type="text/css">
            ${normalScreenCss()}
        </style>
    </head>
    <body>
        <div class="content-wrap">
            $data
        </div>
    </body>
</html>
        """.trimIndent()
    }

    /**
     * Same page as getStoryDesc but with the full-width stylesheet; getStoryCourseDesc builds an
     * identical page.
     */
    fun getVideoCourseDesc(data: String): String {
        return """
<html>
    <head>
        <meta charset="utf-8">
        <meta name="viewport" content="width=device-width,initial-scale=1.0">
        <title>童趣乐园</title>
        <style type="text/css">
        ${fullScreenCss()}
        </style>
    </head>
    <body>
        <div class="content-wrap">
            $data
        </div>
    </body>
</html>
        """.trimIndent()
    }


    fun getStoryCourseDesc(data: String): String {
        return """
<html>
    <head>
        <meta charset="utf-8">
        <meta name="viewport" content="width=device-width,initial-scale=1.0">
        <title>童趣乐园</title>
        <style type="text/css">
        ${fullScreenCss()}
        </style>
    </head>
    <body>
        <div class="content-wrap">
            $data
        </div>
    </body>
</html>
        """.trimIndent()
    }

    /**
     * Builds the same page as getStoryDesc, with the normal stylesheet around the fragment.
     */
    fun getExperDesc(data: String): String {
        return """
<html>
    <head>
        <meta charset="utf-8">
        <meta name="viewport" content="width=device-width,initial-scale=1.0">
        <title>童趣乐园</title>
        <style type="text/css">
       ${normalScreenCss()}
        </style>
    </head>
    <body>
        <div class="content-wrap">
            $data
        </div>
    </body>
</html>
        """.trimIndent()
    }


    fun getDebugText(): String {
        // UserMgr may return no user; the nullable value goes to JsonX unchanged.
        val user: UserInfo? = UserMgr.getUser()
        val appInfo: AppInfo = AppMgr.getAppInfo()
        val channel = appInfo.channel
        val uuid = appInfo.uuid
        val toJson = JsonX.toJson(user)
        // Every line of this template shares the same indent, so trimIndent strips it and each key
        // starts its own line.
        return """
            channel = $channel
            uuid = $uuid
            UserInfo = $toJson
            Headers = ${JsonX.toJson(Api.config().headers)}
        """.trimIndent()
    }
}
