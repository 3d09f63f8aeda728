/*
 * Uploads a picked avatar file, then saves the returned file id as the user's head image, in two
 * chained requests. upLoadHead wraps the file as a multipart part named file and, on success,
 * calls updateUserHead with the bean's id; the repository and view come from
 * PersonalPresenter_LOOKUP.
 */
package elsaria.haier.com.elsaria.modules.mine.personal;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.allevia.common.x.ToastX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import elsaria.haier.com.elsaria.modules.mine.personal.beans.PersonalFileBean;

public class PersonalPresenter extends QuameniaPresenter implements PersonalContract.P {


    @Lookup("REPO")
    PersonalRepository mRepo;

    @Lookup("MVP_V")
    PersonalContract.V mView;

    /**
     * Holds the last upload result; only its file id is used.
     */
    private PersonalFileBean mPersonalFileBean;


    @Override
    public void init() {

    }

    @Override
    public void upLoadHead(String photoPath) {
        File file = new File(photoPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mRepo.uploadHead(part)
                .subscribe(Observers.make(mView, fileBean -> {
                    mPersonalFileBean = fileBean;
                    updateUserHead(mPersonalFileBean.getFileId());
                }));
    }

    @Override
    public void updateUserHead(int fileId) {
        mRepo.updateUserHead(String.valueOf(fileId))
                .subscribe(Observers.make(mView, compatBaseDTO -> {
                            // The toast shows only when state_code equals 400200; any other code
                            // shows nothing here.
                            if (compatBaseDTO.state_code == 400200)
                                ToastX.show("头像修改成功");
                        }
                ));
    }
}
