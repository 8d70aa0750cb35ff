package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoPeriodo;
import com.touchcomp.basementor.model.vo.SpedEcf;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.util.ContatoClearUtil;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoPanel pnlRegY720;
    // Registros L e M
    private SecfRegistroL210Frame pnlRegistroL210;
    private SecfRegistroM010Frame pnlRegistroM010;
    private SecfRegistroM300Frame pnlRegistroM300;
    private SecfRegistroM350Frame pnlRegistroM350;
    private SecfRegistroM410Frame pnlRegistroM410;
    private SecfRegistroM500Frame pnlRegistroM500;
    private SecfRegistroM510Frame pnlRegistroM510;
    // Registros N
    private SecfRegistroN500Frame pnlRegistroN500;
    private SecfRegistroN620Frame pnlRegistroN620;
    private SecfRegistroN630Frame pnlRegistroN630;
    private SecfRegistroN650Frame pnlRegistroN650;
    private SecfRegistroN660Frame pnlRegistroN660;
    private SecfRegistroN670Frame pnlRegistroN670;
    // Registros P
    private SecfRegistroP130Frame pnlRegistroP130;
    private SecfRegistroP200Frame pnlRegistroP200;
    private SecfRegistroP230Frame pnlRegistroP230;
    private SecfRegistroP300Frame pnlRegistroP300;
    private SecfRegistroP400Frame pnlRegistroP400;
    private SecfRegistroP500Frame pnlRegistroP500;
    // Registros X
    private SecfRegistroX291Frame pnlRegistroX291;
    private SecfRegistroX292Frame pnlRegistroX292;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;
    private SecfRegistroX450Frame pnlRegistroX450;

    private ContatoRadioButton rdbBalancete;
    private ContatoRadioButton rdbForaPeriodo;
    private ContatoRadioButton rdbOperacaoVinculadaSim;
    private ContatoRadioButton rdbOperacoesExteriorSim;
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbPagamentosRemessasSim;
    private ContatoRadioButton rdbParticipacoesExteriorSim;
    private ContatoRadioButton rdbReceitaBruta;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;

    private void habilitaDesabilitaPanelRegY720() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                pnlRegY720.setEnabled(true);
            } else {
                pnlRegY720.setEnabled(false);
            }
        }
    }

    // Registros P
    private void habilitaDesabilitaPanelRegP130() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido() && (rdbOptanteRefisSim.isSelected() && rdbReducaoIsencaoImpostoSim.isSelected())) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP130, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP130, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP130, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP130);
                pnlRegistroP130.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP200() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP200, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP200, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP200, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP200);
                pnlRegistroP200.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP230() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido() && (rdbOptanteRefisSim.isSelected() && rdbReducaoIsencaoImpostoSim.isSelected())) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP230, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP230, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP230, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP230);
                pnlRegistroP230.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP300() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP300, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP300);
                pnlRegistroP300.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP400() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP400, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP400, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP400, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP400);
                pnlRegistroP400.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP500() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP500);
                pnlRegistroP500.setList(new ArrayList());
            }
        }
    }

    // Registros N
    private void habilitaDesabilitaPanelRegN500() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN500);
                pnlRegistroN500.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN620() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN620, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN620, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN620, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN620);
                pnlRegistroN620.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN630() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN630, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN630, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN630, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN630);
                pnlRegistroN630.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN650() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN650, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN650, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN650, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN650);
                pnlRegistroN650.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN660() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN660, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN660, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN660, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN660);
                pnlRegistroN660.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN670() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN670, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN670, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN670, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN670);
                pnlRegistroN670.setList(new ArrayList());
            }
        }
    }

    // Registros M
    private void habilitaDesabilitaPanelRegM300() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM300, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM300);
                pnlRegistroM300.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM010() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM010, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM010, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM010, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM010);
                pnlRegistroM010.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM350() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM350, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM350, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM350, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM350);
                pnlRegistroM350.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM410() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM410, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM410, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM410, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM410);
                pnlRegistroM410.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM500() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM500);
                pnlRegistroM500.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM510() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM510, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM510, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM510, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM510);
                pnlRegistroM510.setList(new ArrayList());
            }
        }
    }

    // Registros L
    private void habilitaDesabilitaPanelRegL210() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroL210, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroL210, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroL210, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroL210);
                pnlRegistroL210.setList(new ArrayList());
            }
        }
    }

    // Registros X
    private void habilitaDesabilitaPanelRegX291() {
        if (getCurrentState() != 0) {
            if (rdbOperacoesExteriorSim.isSelected() && rdbOperacaoVinculadaSim.isSelected() && versaoMenorQue0011()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX291, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX291, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX291, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX291);
                pnlRegistroX291.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX292() {
        if (getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            if (rdbOperacoesExteriorSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX292, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX292, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX292, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX292);
                pnlRegistroX292.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX300AndRegX320() {
        if (getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            if (rdbOperacoesExteriorSim.isSelected() && rdbOperacaoVinculadaSim.isSelected() && versaoMenorQue0011()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX300, 0, false, 0);
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX320, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX300);
                pnlRegistroX300.setList(new ArrayList());
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX320, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX320, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX320);
                pnlRegistroX320.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX340() {
        if (getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            if (rdbParticipacoesExteriorSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX340, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX340, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX340, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX340);
                pnlRegistroX340.setList(new ArrayList());
            }
        }
    }
    
    private void habilitaDesabilitaPanelRegX450() {
        if (getCurrentState() != 0) {
            if (rdbPagamentosRemessasSim.isSelected() && !versaoMenorQue0011()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX450, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX450, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX450, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX450);
                pnlRegistroX450.setList(new ArrayList());
            }
        }
    }

    private Boolean isLucroPresumido() {
        SecfFormaTributacaoLucro formaTribLucro = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (formaTribLucro != null && (formaTribLucro.getCodigo().equals("5") || formaTribLucro.getCodigo().equals("7")
            || formaTribLucro.getCodigo().equals("3") || formaTribLucro.getCodigo().equals("4"))) {
            if (formaTribPeriodo != null && (formaTribPeriodo.getCodigo().equals("P") || formaTribPeriodo.getCodigo().equals("0"))) {
                return true;
            }
        }
        return false;
    }

    private Boolean isLucroReal() {
        SecfFormaTributacaoLucro formaTribLucro = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (formaTribLucro != null && (formaTribLucro.getCodigo().equals("1") || formaTribLucro.getCodigo().equals("2")
            || formaTribLucro.getCodigo().equals("3") || formaTribLucro.getCodigo().equals("4"))) {
            if (formaTribPeriodo != null && (formaTribPeriodo.getCodigo().equals("R") || formaTribPeriodo.getCodigo().equals("E")
                || formaTribPeriodo.getCodigo().equals("0"))) {
                return true;
            }
        }
        return false;
    }

    private Short getIndicadorFormaApuracaoEstimativa() {
        if (rdbBalancete.isSelected()) {
            return Short.valueOf("2");
        } else if (rdbReceitaBruta.isSelected()) {
            return Short.valueOf("1");
        } else {
            return Short.valueOf("0");
        }
    }

    private void getIndicadorFormaApuracaoEstimativaToScreen(SpedEcf vo) {
        if (vo.getIndicadorFormaApuracaoEstimativa().equals(Short.valueOf("2"))) {
            rdbBalancete.setSelected(true);
        } else if (vo.getIndicadorFormaApuracaoEstimativa().equals(Short.valueOf("1"))) {
            rdbReceitaBruta.setSelected(true);
        } else {
            rdbForaPeriodo.setSelected(true);
        }
    }

}
