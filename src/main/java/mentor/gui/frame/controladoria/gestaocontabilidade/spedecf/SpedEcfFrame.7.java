package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoCsllLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIsencaoLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalCsllEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalIprjEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfDemonstracaoReceitasLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfOptantePaes;
import com.touchcomp.basementor.model.vo.SecfInfOptanteRefis;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;
import com.touchcomp.basementor.model.vo.SecfLancParteALacs;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfPagRecExterior;
import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;
import com.touchcomp.basementor.model.vo.SecfParticipacaoPatrimonial;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SecfSaldoContaPadraoParteB;
import com.touchcomp.basementor.model.vo.SecfSaldoContaParteB;
import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;
import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private void cmbFormaTributacaoLucroItemStateChanged() {
        SecfFormaTributacaoLucro vo = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
        if ((vo != null) && ((vo.getCodigo().equals("3")) || (vo.getCodigo().equals("4")) || (vo.getCodigo().equals("5")) || (vo.getCodigo().equals("7")))) {
            cmbTipoEscrituracao.setEnabled(true);
            cmbTipoPessoaJuridica.setEnabled(false);
            cmbTipoPessoaJuridica.setSelectedIndex(-1);
            cmbExistenciaAtividade.setEnabled(false);
            cmbExistenciaAtividade.setSelectedIndex(-1);
            cmbApuracaoCSLL.setEnabled(false);
            cmbApuracaoCSLL.setSelectedIndex(-1);

        } else if ((vo != null) && ((vo.getCodigo().equals("8")) || (vo.getCodigo().equals("9")))) {
            cmbTipoEscrituracao.setEnabled(true);
            cmbTipoPessoaJuridica.setEnabled(true);
            cmbExistenciaAtividade.setEnabled(true);
            cmbApuracaoCSLL.setEnabled(true);
            cmbTipoEscrituracao.setEnabled(true);

        } else {
            cmbTipoPessoaJuridica.setEnabled(false);
            cmbTipoPessoaJuridica.setSelectedIndex(-1);
            cmbTipoEscrituracao.setEnabled(false);
            cmbTipoEscrituracao.setSelectedIndex(-1);
            cmbExistenciaAtividade.setEnabled(false);
            cmbExistenciaAtividade.setSelectedIndex(-1);
            cmbApuracaoCSLL.setEnabled(false);
            cmbApuracaoCSLL.setSelectedIndex(-1);
        }
        habilitarDesabilitarOutrasInformacoesLucroRealRegY671(vo);
        habilitarDesabilitarOutrasInformacoesLucroPresumidoY672(vo);
        habilitaDesabilitaPanelRegY680();
        habilitaDesabilitaPanelRegY720();
        habilitaDesabilitaPanelRegP130();
        habilitaDesabilitaPanelRegP200();
        habilitaDesabilitaPanelRegP230();
        habilitaDesabilitaPanelRegP300();
        habilitaDesabilitaPanelRegP400();
        habilitaDesabilitaPanelRegP500();
        habilitaDesabilitaPanelRegN500();
        habilitaDesabilitaPanelRegN620();
        habilitaDesabilitaPanelRegN630();
        habilitaDesabilitaPanelRegN650();
        habilitaDesabilitaPanelRegN660();
        habilitaDesabilitaPanelRegN670();
        habilitaDesabilitaPanelRegM010();
        habilitaDesabilitaPanelRegM300();
        habilitaDesabilitaPanelRegM350();
        habilitaDesabilitaPanelRegM410();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegM510();
        habilitaDesabilitaPanelRegL210();
        habilitaDesabilitaPanelRegX291();
        habilitaDesabilitaPanelRegX292();
        habilitaDesabilitaPanelRegX300AndRegX320();
        habilitaDesabilitaPanelRegX340();
        habilitaDesabilitaPanelRegX450();
    }

    private void cmbFormaTributacaoPeriodoItemStateChanged() {
        habilitaDesabilitaPanelRegP130();
        habilitaDesabilitaPanelRegP200();
        habilitaDesabilitaPanelRegP230();
        habilitaDesabilitaPanelRegP300();
        habilitaDesabilitaPanelRegP400();
        habilitaDesabilitaPanelRegP500();
        habilitaDesabilitaPanelRegN500();
        habilitaDesabilitaPanelRegN620();
        habilitaDesabilitaPanelRegN630();
        habilitaDesabilitaPanelRegN650();
        habilitaDesabilitaPanelRegN660();
        habilitaDesabilitaPanelRegN670();
        habilitaDesabilitaPanelRegM300();
        habilitaDesabilitaPanelRegM010();
        habilitaDesabilitaPanelRegM350();
        habilitaDesabilitaPanelRegM410();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegL210();
        habilitaDesabilitaPanelRegX291();
        habilitaDesabilitaPanelRegX292();
        habilitaDesabilitaPanelRegX300AndRegX320();
        habilitaDesabilitaPanelRegX340();
        habilitaDesabilitaPanelRegX450();
        habilitaDesabilitaPanelIndicadorFormaApuracaoEstimativa();
        habilitaDesabilitaReconhecimentoReceita();
    }

    private void gerarRegistrosY520() {
        try {
            if ((!rdbAnual.isSelected()) && (!rdbTrimestral.isSelected())) {
                DialogsHelper.showError("Primeiro, informe a forma de apuração: Anual ou Trimestral!");
                rdbAnual.requestFocus();
                return;
            }
            if ((rdbAnual.isSelected()) && ((txtDataInicial.getCurrentDate() == null) || (txtDataFinal.getCurrentDate() == null))) {
                DialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final do arquivo!");
                txtDataInicial.requestFocus();
                return;
            }
            if ((rdbTrimestral.isSelected()) && ((txtDataInicial1.getCurrentDate() == null) || (txtDataFinal4.getCurrentDate() == null))) {
                DialogsHelper.showError("Primeiro, informe a Data Inicial do trimestre 1 e Data Final do trimestre 4!");
                txtDataInicial1.requestFocus();
                return;
            }
            if ((!rdbRecebimentosExteriorSim.isSelected()) && (!rdbPagtoExteriorSim.isSelected())) {
                DialogsHelper.showError("Para gerar esse registro, a opção Pagamentos/Recebimentos efetuados no Exterior deve estar marcada.");
                pnlRegistroY520.requestFocus();
                return;
            }
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            if (rdbAnual.isSelected()) {
                requestContext.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                requestContext.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            } else {
                requestContext.setAttribute("dataInicial", txtDataInicial1.getCurrentDate());
                requestContext.setAttribute("dataFinal", txtDataFinal4.getCurrentDate());
            }
            List baixas = (List) ServiceFactory.getServiceBaixaTitulo().execute(requestContext, ServiceBaixaTitulo.FIND_BAIXAS_PAG_REC_EXTERIOR);
            if ((baixas == null) || (baixas.isEmpty())) {
                DialogsHelper.showInfo("Nenhum pagamento/recebimento feito com operações com exterior encontrados!");
                pnlRegistroY520.setList(new ArrayList<SecfPagRecExterior>());
                pnlRegistroY520.first();
                return;
            }
            List<SecfPagRecExterior> registros = new ArrayList<SecfPagRecExterior>();
            for (Object o : baixas) {
                HashMap row = (HashMap) o;
                Double valor = (Double) row.get("VALOR");
                Short tipoPagamento = (Short) row.get("TIPO_PAGAMENTO");
                String pais = (String) row.get("PAIS");

                SecfPagRecExterior vo = new SecfPagRecExterior();
                vo.setTipoPagRec(tipoPagamento);
                vo.setNomePais(pais);
                vo.setValor(valor);
                registros.add(vo);
            }
            pnlRegistroY520.setList(registros);
            pnlRegistroY520.first();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os pagamentos/recebimentso feito com operações com exterior! \n" + ex.getMessage());
        }
    }

    private List<SecfPagRecExterior> getRegistrosY520(SpedEcf vo) {
        for (Object o : pnlRegistroY520.getList()) {
            SecfPagRecExterior s = (SecfPagRecExterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY520.getList();
    }

    private List<SecfReceitaVendaCnae> getRegistrosY540(SpedEcf vo) {
        for (Object o : pnlRegistroY540.getList()) {
            SecfReceitaVendaCnae s = (SecfReceitaVendaCnae) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY540.getList();
    }

    private List<SecfDemonstrativoIrrfCsll> getRegistrosY570(SpedEcf vo) {
        for (Object o : pnlRegistroY570.getList()) {
            SecfDemonstrativoIrrfCsll s = (SecfDemonstrativoIrrfCsll) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY570.getList();
    }

    private List<SecfSociosTitularEmpresa> getRegistrosY600(SpedEcf vo) {
        for (Object o : pnlRegistroY600.getList()) {
            SecfSociosTitularEmpresa s = (SecfSociosTitularEmpresa) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY600.getList();
    }

    private List<SecfParticipacaoPatrimonial> getRegistrosY620(SpedEcf vo) {
        for (Object o : pnlRegistroY620.getList()) {
            SecfParticipacaoPatrimonial s = (SecfParticipacaoPatrimonial) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY620.getList();
    }

    private List<SecfInfOptanteRefis> getRegistrosY680(SpedEcf vo) {
        for (Object o : pnlRegistroY680.getList()) {
            SecfInfOptanteRefis s = (SecfInfOptanteRefis) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY680.getList();
    }

    private List<SecfInfOptantePaes> getRegistrosY690(SpedEcf vo) {
        for (Object o : pnlRegistroY690.getList()) {
            SecfInfOptantePaes s = (SecfInfOptantePaes) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY690.getList();
    }

    private List<SecfInfPeriodoAnterior> getRegistrosY720(SpedEcf vo) {
        for (Object o : pnlRegistroY720.getList()) {
            SecfInfPeriodoAnterior s = (SecfInfPeriodoAnterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY720.getList();
    }

    private List<SecfIdentDonDestDeducoesLucroReal> getRegistrosY730(SpedEcf vo) {
        for (Object o : pnlRegistroY730.getList()) {
            SecfIdentDonDestDeducoesLucroReal s = (SecfIdentDonDestDeducoesLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY730.getList();
    }

    private List<SecfDemonstracaoReceitasLucroPresumido> getRegistrosP130(SpedEcf vo) {
        for (Object o : pnlRegistroP130.getList()) {
            SecfDemonstracaoReceitasLucroPresumido s = (SecfDemonstracaoReceitasLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP130.getList();
    }

    private List<SecfApuracaoBaseCalculoLucroPresumido> getRegistrosP200(SpedEcf vo) {
        for (Object o : pnlRegistroP200.getList()) {
            SecfApuracaoBaseCalculoLucroPresumido s = (SecfApuracaoBaseCalculoLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP200.getList();
    }

    private List<SecfCalculoIsencaoLucroPresumido> getRegistrosP230(SpedEcf vo) {
        for (Object o : pnlRegistroP230.getList()) {
            SecfCalculoIsencaoLucroPresumido s = (SecfCalculoIsencaoLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP230.getList();
    }

    private List<SecfCalculoIrpjLucroPresumido> getRegistrosP300(SpedEcf vo) {
        for (Object o : pnlRegistroP300.getList()) {
            SecfCalculoIrpjLucroPresumido s = (SecfCalculoIrpjLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP300.getList();
    }

    private List<SecfApuracaoBaseCalculoCsllLucroPresumido> getRegistrosP400(SpedEcf vo) {
        for (Object o : pnlRegistroP400.getList()) {
            SecfApuracaoBaseCalculoCsllLucroPresumido s = (SecfApuracaoBaseCalculoCsllLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP400.getList();
    }

    private List<SecfCalculoCsllLucroPresumido> getRegistrosP500(SpedEcf vo) {
        for (Object o : pnlRegistroP500.getList()) {
            SecfCalculoCsllLucroPresumido s = (SecfCalculoCsllLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP500.getList();
    }

    private List<SecfBaseCalculoIrpjLucroReal> getRegistrosN500(SpedEcf vo) {
        for (Object o : pnlRegistroN500.getList()) {
            SecfBaseCalculoIrpjLucroReal s = (SecfBaseCalculoIrpjLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN500.getList();
    }

    private List<SecfCalculoMensalIprjEstimativaLucroReal> getRegistrosN620(SpedEcf vo) {
        for (Object o : pnlRegistroN620.getList()) {
            SecfCalculoMensalIprjEstimativaLucroReal s = (SecfCalculoMensalIprjEstimativaLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN620.getList();
    }

    private List<SecfCalculoIrpjLucroReal> getRegistrosN630(SpedEcf vo) {
        for (Object o : pnlRegistroN630.getList()) {
            SecfCalculoIrpjLucroReal s = (SecfCalculoIrpjLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN630.getList();
    }

    private List<SecfBaseCalculoCsllLucroReal> getRegistrosN650(SpedEcf vo) {
        for (Object o : pnlRegistroN650.getList()) {
            SecfBaseCalculoCsllLucroReal s = (SecfBaseCalculoCsllLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN650.getList();
    }

    private List<SecfCalculoMensalCsllEstimativaLucroReal> getRegistrosN660(SpedEcf vo) {
        for (Object o : pnlRegistroN660.getList()) {
            SecfCalculoMensalCsllEstimativaLucroReal s = (SecfCalculoMensalCsllEstimativaLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN660.getList();
    }

    private List<SecfCalculoCsllLucroReal> getRegistrosN670(SpedEcf vo) {
        for (Object o : pnlRegistroN670.getList()) {
            SecfCalculoCsllLucroReal s = (SecfCalculoCsllLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN670.getList();
    }

    private List<SecfLancParteALalur> getRegistrosM300(SpedEcf vo) {
        for (Object o : pnlRegistroM300.getList()) {
            SecfLancParteALalur s = (SecfLancParteALalur) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM300.getList();
    }

    private List<SecfParteBLalurLacs> getRegistrosM010(SpedEcf vo) {
        for (Object o : pnlRegistroM010.getList()) {
            SecfParteBLalurLacs s = (SecfParteBLalurLacs) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM010.getList();
    }

    private List<SecfLancParteALacs> getRegistrosM350(SpedEcf vo) {
        for (Object o : pnlRegistroM350.getList()) {
            SecfLancParteALacs s = (SecfLancParteALacs) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM350.getList();
    }

    private List<SecfSaldoContaParteB> getRegistrosM500(SpedEcf vo) {
        for (Object o : pnlRegistroM500.getList()) {
            SecfSaldoContaParteB s = (SecfSaldoContaParteB) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM500.getList();
    }

    private List<SecfSaldoContaPadraoParteB> getRegistrosM510(SpedEcf vo) {
        for (Object o : pnlRegistroM510.getList()) {
            SecfSaldoContaPadraoParteB s = (SecfSaldoContaPadraoParteB) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM510.getList();
    }
    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private SecfRegistroM010Frame pnlRegistroM010;
    private SecfRegistroM300Frame pnlRegistroM300;
    private SecfRegistroM350Frame pnlRegistroM350;
    private SecfRegistroM500Frame pnlRegistroM500;
    private SecfRegistroM510Frame pnlRegistroM510;
    private SecfRegistroN500Frame pnlRegistroN500;
    private SecfRegistroN620Frame pnlRegistroN620;
    private SecfRegistroN630Frame pnlRegistroN630;
    private SecfRegistroN650Frame pnlRegistroN650;
    private SecfRegistroN660Frame pnlRegistroN660;
    private SecfRegistroN670Frame pnlRegistroN670;
    private SecfRegistroP130Frame pnlRegistroP130;
    private SecfRegistroP200Frame pnlRegistroP200;
    private SecfRegistroP230Frame pnlRegistroP230;
    private SecfRegistroP300Frame pnlRegistroP300;
    private SecfRegistroP400Frame pnlRegistroP400;
    private SecfRegistroP500Frame pnlRegistroP500;
    private SecfRegistroY520Frame pnlRegistroY520;
    private SecfRegistroY540Frame pnlRegistroY540;
    private SecfRegistroY570Frame pnlRegistroY570;
    private SecfRegistroY600Frame pnlRegistroY600;
    private SecfRegistroY620Frame pnlRegistroY620;
    private SecfRegistroY680Frame pnlRegistroY680;
    private SecfRegistroY690Frame pnlRegistroY690;
    private SecfRegistroY720Frame pnlRegistroY720;
    private SecfRegistroY730Frame pnlRegistroY730;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbPagtoExteriorSim;
    private ContatoRadioButton rdbRecebimentosExteriorSim;
    private ContatoRadioButton rdbTrimestral;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinal4;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicial1;

}
