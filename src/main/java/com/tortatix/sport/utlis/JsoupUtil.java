/*
 * Turns parsed jsoup Documents of sport pages into bean lists. Each public method selects the
 * repeated list items with a CSS selector, creates a bean per item with empty-string defaults, and
 * fills its fields from the item's text and attributes. Sub-elements that are absent leave empty
 * strings, since jsoup's text and attr return an empty string when nothing matches. getClassData
 * also scores difficulty from the course name through setDiff.
 */
package com.tortatix.sport.utlis;

import com.tortatix.sport.base.FootHot;
import com.tortatix.sport.bean.ClassData;
import com.tortatix.sport.bean.FitnessBean;
import com.tortatix.sport.bean.FootHotType;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JsoupUtil {

    //运动种类数据
    public static List<FootHotType> getFootHotTypeData(Document doc){
        // The whole class attribute must equal box-bd; a div with extra class tokens is not
        // matched.
        Elements elements = doc.select("div[class = box-bd]>ul>li");
        List<FootHotType> footHotTypes = new ArrayList<>();
        for (Element element : elements){
            FootHotType footHotType = new FootHotType("","","");
            // text joins the text of every match, while attr reads the first matched element.
            footHotType.setName(element.select("a>h3[class=group_name]").text());
            footHotType.setImg(element.select("a>div>img").attr("src"));
            footHotType.setUrl(element.select("a").attr("href"));
            footHotTypes.add(footHotType);
        }
        return footHotTypes;
    }

    //热门运动数据
    public static List<FootHot> getFootHotData(Document doc){
        Elements elements = doc.select("div[class = box-bd]>ul>li");
        List<FootHot> footHots = new ArrayList<>();
        for (Element element : elements){
            FootHot footHot = new FootHot("","","");
            footHot.setName(element.select("a>div[class = cont]>h3").text());
            footHot.setPic(element.select("a>div>img").attr("src"));
            footHot.setHot(element.select("a>div[class = cont]>p").text());
            footHots.add(footHot);
        }
        return footHots;
    }

    //热门课程数据
    public static List<ClassData> getClassData (Document doc){
        Elements elements = doc.select("div[class = course-dataList show]>section");
        List<ClassData> classDatas = new ArrayList<>();
        for (Element element : elements){
            ClassData classData = new ClassData("","","",0,"");
            classData.setName(element.select("a>h3").text());
            // Strips the CSS wrapper from the inline style, so background-image: url('a.jpg')
            // yields a.jpg.
            classData.setPic(element.select("a").attr("style")
                    .replace("background-image: url('","").replace("')",""));
            classData.setMsg(element.select("a>p").text());
            // Depends on the name set above, so it must come after setName.
            classData.setDifficulty(setDiff(classData.getName()));
            // The relative href is appended to a fixed site root.
            classData.setUrl("http://m.hiyd.com/" + element.select("a").attr("href"));
            classDatas.add(classData);
        }
        return classDatas;
    }

    //健身资讯
    public static List<FitnessBean> getZxData(Document doc){
        Elements elements = doc.select("div[class = m-newlist]>ul>li");
        List<FitnessBean> fitnessBeans = new ArrayList<>();
        for (Element element : elements){
            FitnessBean fitnessBean = new FitnessBean("","","");
            fitnessBean.setName(element.select("a>div[class = cont]>p").text());
            fitnessBean.setPic(element.select("a>span>img").attr("src"));
            fitnessBean.setUrl("http:" + element.select("a").attr("href"));
            // Items without a title are dropped, so the list can be shorter than the matched li
            // count.
            if (!fitnessBean.getName().isEmpty()){
                fitnessBeans.add(fitnessBean);
            }
        }
        return fitnessBeans;
    }

    //课程难度
    private static float setDiff(String name){
        // The first keyword found wins: a name containing both 初级 and 高级 scores 2, and a name with
        // none of the three scores 1.
        if (name.contains("初级")){
            return  2f;
        }else if (name.contains("中级")){
            return 4f;
        }else if (name.contains("高级")){
            return 5f;
        }else return 1f;
    }


}
