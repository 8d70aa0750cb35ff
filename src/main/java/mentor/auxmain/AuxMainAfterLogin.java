/*
 * Runs the steps that follow a successful login: it sets the time zone from the logged-in company,
 * loads the basic cache, gets the main window, and shows the update-status dialog when the version
 * changed. It then makes the window visible and starts its validation, news and AI routines.
 * showDadosAtualizacao compares the installed version codes from LocalProperties with the codes
 * stored in MentorProperties, then stores the installed ones.
 */
package mentor.auxmain;

import com.touchcomp.basementor.model.interfaces.InterfaceStaticObjects;
import com.touchcomp.basementorservice.components.fusohorario.CompFusoHorario;
import com.touchcomp.basementorspringcontext.Context;

import mentor.gui.frame.framework.aboutmentor.ShowStatusAtualizacaoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;

import mentorcore.properties.LocalProperties;

public class AuxMainAfterLogin {

    public static void afterLogin() throws Exception {
        setFusoHorario();
        carregarConfigLogUsuarios();
        MainFrame.getInstance();
        showDadosAtualizacao();
        MainFrame.getInstance().setVisible(true);
        MainFrame.getInstance().iniciarValidacao();
        MainFrame.getInstance().loadShowNoticias();
        MainFrame.getInstance().iniciarAI();
    }

    private static void setFusoHorario() {
        // With no company logged in, the time zone is left unchanged.
        if (StaticObjects.getLogedEmpresa() == null) {
            return;
        }
        CompFusoHorario.setFusoHorario(StaticObjects.getLogedEmpresa());
    }

    private static void showDadosAtualizacao() {
        String codigoVersaoAtual = LocalProperties.getInstance().getCodigoVersao();
        String subCodigoVersaoAtual = LocalProperties.getInstance().getSubCodigoVersao();

        String codigoVersao = MentorProperties.getInstance().getCodigoVersao();
        String subCodigoVersao = MentorProperties.getInstance().getSubCodigoVersao();
        boolean show = false;

        // Any missing code forces the dialog. Otherwise the major code is checked first and then
        // the minor code. Installed 5.3 against stored 5.2 shows it, and installed 4.9 against
        // stored 5.2 also shows it, because the minor check runs whenever the major code is not
        // greater. Non-numeric codes make new Integer throw NumberFormatException, which
        // propagates out of afterLogin.
        if ((codigoVersao == null) || (subCodigoVersao == null) || (subCodigoVersaoAtual == null) || (codigoVersaoAtual == null)) {
            show = true;
        } else if (new Integer(codigoVersaoAtual).intValue() > new Integer(codigoVersao).intValue()) {
            show = true;
        } else if (new Integer(subCodigoVersaoAtual).intValue() > new Integer(subCodigoVersao).intValue()) {
            show = true;
        }

        if (show) {
            ShowStatusAtualizacaoFrame.showDialog();
        }
        // Missing installed codes are saved as "1", so the next comparison runs against stored
        // values instead of null.
        if (codigoVersaoAtual == null) {
            codigoVersaoAtual = "1";
        }
        if (subCodigoVersaoAtual == null) {
            subCodigoVersaoAtual = "1";
        }
        MentorProperties.getInstance().setSubCodigoVersao(subCodigoVersaoAtual);
        MentorProperties.getInstance().setCodigoVersao(codigoVersaoAtual);
    }

    private static void carregarConfigLogUsuarios() {
        InterfaceStaticObjects data = (InterfaceStaticObjects) Context.get(InterfaceStaticObjects.class);

        data.loadBasicCache();

    }
}
