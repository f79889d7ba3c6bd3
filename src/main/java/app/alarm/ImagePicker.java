/*
 * Holds a fixed list of four mipmap resource ids and picks one of them uniformly at random.
 */
package app.alarm;

import com.oeownndhbs.doznqfxgh.qfld.R;

import java.util.ArrayList;
import java.util.Random;

public class ImagePicker{


    // 随机挑选一张,返回资源ID
    public static Integer pickRandom() {
        Random random = new Random();
        ArrayList<Integer> arrayList = getImageResIds();
        // nextInt(4) yields 0 to 3, one index per id; the list is rebuilt on each call.
        int idx = random.nextInt(arrayList.size());
        return arrayList.get(idx);
    }

    public static ArrayList<Integer> getImageResIds(){
        // 准备资源ID列表
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(R.mipmap.qd_02);
        arrayList.add(R.mipmap.qd_03);
        arrayList.add(R.mipmap.qd_06);
        arrayList.add(R.mipmap.qd_07);
        return arrayList;
    }



}
