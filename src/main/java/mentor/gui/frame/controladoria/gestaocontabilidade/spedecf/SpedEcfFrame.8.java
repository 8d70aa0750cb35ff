package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfLancContaParteB;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoFavorecida;
import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoNaoFavorecida;
import com.touchcomp.basementor.model.vo.SecfOutrasInformacoesLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfOutrasInformacoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfPagamentosRemessasBrasilExterior;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import com.touchcomp.basementor.model.vo.SpedEcf;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.util.ContatoClearUtil;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private ContatoComboBox cmbFormaTributacaoLucro;

    private ContatoPanel pnlRegY671;
    private ContatoPanel pnlRegY672;

    private SecfRegistroL210Frame pnlRegistroL210;
    private SecfRegistroM410Frame pnlRegistroM410;

    private SecfRegistroX291Frame pnlRegistroX291;
    private SecfRegistroX292Frame pnlRegistroX292;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;
    private SecfRegistroX450Frame pnlRegistroX450;

    private SecfRegistroY680Frame pnlRegistroY680;
    private SecfRegistroY690Frame pnlRegistroY690;

    private ContatoRadioButton rdbAlteracaoCapitalNao;
    private ContatoRadioButton rdbAlteracaoCapitalNaoPreenchido;
    private ContatoRadioButton rdbAlteracaoCapitalSim;
    private ContatoRadioButton rdbAvalEstArbitramento;
    private ContatoRadioButton rdbAvalEstCustoMedio;
    private ContatoRadioButton rdbAvalEstPeps;
    private ContatoRadioButton rdbOpEscritNao;
    private ContatoRadioButton rdbOpEscritNaoPreenchido;
    private ContatoRadioButton rdbOpEscritSim;
    private ContatoRadioButton rdbOptantePaesSim;
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbRegimeApuracaoCaixa;
    private ContatoRadioButton rdbRegimeApuracaoCompetencia;
    private ContatoRadioButton rdbRegimeApuracaoNaoAplica;

    private IdentificadorTextField txtIdOutrasInfLucroPresum;
    private IdentificadorTextField txtIdOutrasInfLucroReal;
    private ContatoDoubleTextField txtVrAliqRedPresum;
    private ContatoDoubleTextField txtVrAliquotaReduzida;

    private ContatoDoubleTextField txtVrAplicFinanc;
    private ContatoDoubleTextField txtVrAplicFinancAnterior;
    private ContatoDoubleTextField txtVrAquisMaquina;

    private ContatoDoubleTextField txtVrAtivoImobilizado;
    private ContatoDoubleTextField txtVrBaixaImobilizado;
    private ContatoDoubleTextField txtVrCaixa;
    private ContatoDoubleTextField txtVrCaixaAnterior;
    private ContatoDoubleTextField txtVrCambioIsencaoIOF;

    private ContatoDoubleTextField txtVrCapital;
    private ContatoDoubleTextField txtVrCapitalAnterior;
    private ContatoDoubleTextField txtVrCompraAtivo;
    private ContatoDoubleTextField txtVrCompraMercadoria;

    private ContatoDoubleTextField txtVrContaPag;
    private ContatoDoubleTextField txtVrContaPagarAnterior;
    private ContatoDoubleTextField txtVrContasReceber;
    private ContatoDoubleTextField txtVrContasReceberAnterior;
    private ContatoDoubleTextField txtVrCsslDepreciacao;

    private ContatoDoubleTextField txtVrDoacaoCrianca;

    private ContatoDoubleTextField txtVrDoacaoIdoso;
    private ContatoDoubleTextField txtVrEstoque;
    private ContatoDoubleTextField txtVrEstoqueAnterior;
    private ContatoDoubleTextField txtVrFolhaAliqRedPresum;
    private ContatoDoubleTextField txtVrFolhaAliqReduzida;
    private ContatoDoubleTextField txtVrIncentivoFimPeriodo;
    private ContatoDoubleTextField txtVrIncentivoInicioPeriodo;

    private ContatoDoubleTextField txtVrReceitas;

    private ContatoDoubleTextField txtVrTotalAtivo;

    private List<SecfLancContaParteB> getRegistrosM410(SpedEcf vo) {
        for (Object o : pnlRegistroM410.getList()) {
            SecfLancContaParteB s = (SecfLancContaParteB) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM410.getList();
    }


    private List<SecfInfComposicaoCustosLucroReal> getRegistrosL210(SpedEcf vo) {
        for (Object o : pnlRegistroL210.getList()) {
            SecfInfComposicaoCustosLucroReal s = (SecfInfComposicaoCustosLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroL210.getList();
    }

    private List<SecfOperExteriorTributacaoFavorecida> getRegistrosX291(SpedEcf vo) {
        for (Object o : pnlRegistroX291.getList()) {
            SecfOperExteriorTributacaoFavorecida s = (SecfOperExteriorTributacaoFavorecida) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX291.getList();
    }

    private List<SecfPagamentosRemessasBrasilExterior> getRegistrosX450(SpedEcf vo) {
        for (Object o : pnlRegistroX450.getList()) {
            SecfPagamentosRemessasBrasilExterior s = (SecfPagamentosRemessasBrasilExterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX450.getList();
    }

    private List<SecfOperExteriorExportacao> getRegistrosX300(SpedEcf vo) {
        for (Object o : pnlRegistroX300.getList()) {
            SecfOperExteriorExportacao s = (SecfOperExteriorExportacao) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX300.getList();
    }

    private List<SecfOperExteriorImportacao> getRegistrosX320(SpedEcf vo) {
        for (Object o : pnlRegistroX320.getList()) {
            SecfOperExteriorImportacao s = (SecfOperExteriorImportacao) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX320.getList();
    }

    private List<SecfParticipacaoExterior> getRegistrosX340(SpedEcf vo) {
        for (Object o : pnlRegistroX340.getList()) {
            SecfParticipacaoExterior s = (SecfParticipacaoExterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX340.getList();
    }

    private List<SecfOperExteriorTributacaoNaoFavorecida> getRegistrosX292(SpedEcf vo) {
        for (Object o : pnlRegistroX292.getList()) {
            SecfOperExteriorTributacaoNaoFavorecida s = (SecfOperExteriorTributacaoNaoFavorecida) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX292.getList();
    }

    private void setOutrasInformacoesLucroRealRegY671(SpedEcf vo) {
        SecfOutrasInformacoesLucroReal inf = new SecfOutrasInformacoesLucroReal();
        vo.setOutrasInformacoesLucroReal(inf);
        inf.setSpedEcf(vo);

        if (txtIdOutrasInfLucroReal.getLong() != null && txtIdOutrasInfLucroReal.getLong() > 0) {
            inf.setIdentificador(txtIdOutrasInfLucroReal.getLong());
        }

        inf.setValorAliquotaReduzida(txtVrAliquotaReduzida.getDouble());
        inf.setValorFolhaAliquotaReduzida(txtVrFolhaAliqReduzida.getDouble());

        inf.setValorAquisicaoImobilizado(txtVrAtivoImobilizado.getDouble());
        inf.setValorBaixaImobilizado(txtVrBaixaImobilizado.getDouble());
        inf.setValorAquisicaoMaquina(txtVrAquisMaquina.getDouble());

        inf.setValorCambioIsencaoIof(txtVrCambioIsencaoIOF.getDouble());
        inf.setValorCsllDepreciacaoInicio(txtVrCsslDepreciacao.getDouble());
        inf.setValorDoacaoCrianca(txtVrDoacaoCrianca.getDouble());
        inf.setValorDoacaoIdoso(txtVrDoacaoIdoso.getDouble());
        inf.setValorIncentivoFimPeriodo(txtVrIncentivoFimPeriodo.getDouble());
        inf.setValorIncentivoInicioPeriodo(txtVrIncentivoInicioPeriodo.getDouble());

        if (rdbAlteracaoCapitalSim.isSelected()) {
            inf.setIndicadorAlteracaoCapital((short) 2);
        } else if (rdbAlteracaoCapitalNao.isSelected()) {
            inf.setIndicadorAlteracaoCapital((short) 1);
        } else {
            inf.setIndicadorAlteracaoCapital((short) 0);
        }

        if (rdbOpEscritSim.isSelected()) {
            inf.setIndicadorBCNegativaCsll((short) 2);
        } else if (rdbOpEscritNao.isSelected()) {
            inf.setIndicadorBCNegativaCsll((short) 1);
        } else {
            inf.setIndicadorBCNegativaCsll((short) 0);
        }

    }

    private void dadosOutrasInfLucroRealRegY671ToScreen(SecfOutrasInformacoesLucroReal inf) {
        if (inf != null) {
            if (inf.getIdentificador() != null) {
                txtIdOutrasInfLucroReal.setLong(inf.getIdentificador());
            }
            txtVrAliquotaReduzida.setDouble(inf.getValorAliquotaReduzida());

            txtVrAquisMaquina.setDouble(inf.getValorAquisicaoMaquina());
            txtVrAtivoImobilizado.setDouble(inf.getValorAquisicaoImobilizado());
            txtVrBaixaImobilizado.setDouble(inf.getValorBaixaImobilizado());

            txtVrCambioIsencaoIOF.setDouble(inf.getValorCambioIsencaoIof());
            txtVrCsslDepreciacao.setDouble(inf.getValorCsllDepreciacaoInicio());
            txtVrDoacaoCrianca.setDouble(inf.getValorDoacaoCrianca());
            txtVrDoacaoIdoso.setDouble(inf.getValorDoacaoIdoso());
            txtVrFolhaAliqReduzida.setDouble(inf.getValorFolhaAliquotaReduzida());
            txtVrIncentivoFimPeriodo.setDouble(inf.getValorIncentivoFimPeriodo());
            txtVrIncentivoInicioPeriodo.setDouble(inf.getValorIncentivoInicioPeriodo());

            if (inf.getIndicadorAlteracaoCapital() != null && inf.getIndicadorAlteracaoCapital().equals((short) 2)) {
                rdbAlteracaoCapitalSim.setSelected(true);
            } else if (inf.getIndicadorAlteracaoCapital() != null && inf.getIndicadorAlteracaoCapital().equals((short) 1)) {
                rdbAlteracaoCapitalNao.setSelected(true);
            } else {
                rdbAlteracaoCapitalNaoPreenchido.setSelected(true);
            }

            if (inf.getIndicadorBCNegativaCsll() != null && inf.getIndicadorBCNegativaCsll().equals((short) 2)) {
                rdbOpEscritSim.setSelected(true);
            } else if (inf.getIndicadorBCNegativaCsll() != null && inf.getIndicadorBCNegativaCsll().equals((short) 1)) {
                rdbOpEscritNao.setSelected(true);
            } else {
                rdbOpEscritNaoPreenchido.setSelected(true);
            }
        }

    }

    private void habilitarDesabilitarOutrasInformacoesLucroRealRegY671(SecfFormaTributacaoLucro vo) {
        if (getCurrentState() != 0) {
            if (vo != null && (vo.getCodigo().equals("1") || vo.getCodigo().equals("1") || vo.getCodigo().equals("1") || vo.getCodigo().equals("1"))) {
                pnlRegY671.setEnabled(true);
            } else {
                clearPanelRegY671();
            }
        }
    }

    private void clearPanelRegY671() {
        pnlRegY671.setEnabled(false);
        txtVrAliquotaReduzida.clear();
        txtVrAquisMaquina.clear();
        txtVrAtivoImobilizado.clear();
        txtVrBaixaImobilizado.clear();
        txtVrCambioIsencaoIOF.clear();
        txtVrCsslDepreciacao.clear();
        txtVrDoacaoCrianca.clear();
        txtVrDoacaoIdoso.clear();
        txtVrFolhaAliqReduzida.clear();
        txtVrIncentivoFimPeriodo.clear();
        txtVrIncentivoInicioPeriodo.clear();
        rdbAlteracaoCapitalNaoPreenchido.setSelected(true);
        rdbOpEscritNaoPreenchido.setSelected(true);
    }

    private void setOutrasInformacoesLucroPresumidoRegY672(SpedEcf vo) {
        SecfOutrasInformacoesLucroPresumido inf = new SecfOutrasInformacoesLucroPresumido();
        vo.setOutrasInformacoesLucroPresumido(inf);
        inf.setSpedEcf(vo);

        if (txtIdOutrasInfLucroPresum.getLong() != null && txtIdOutrasInfLucroPresum.getLong() > 0) {
            inf.setIdentificador(txtIdOutrasInfLucroPresum.getLong());
        }

        inf.setValorAliquotaReduzida(txtVrAliqRedPresum.getDouble());
        inf.setValorFolhaAliquotaReduzida(txtVrFolhaAliqRedPresum.getDouble());

        inf.setValorCapital(txtVrCapital.getDouble());
        inf.setValorCapitalAnterior(txtVrCapitalAnterior.getDouble());

        inf.setValorCaixa(txtVrCaixa.getDouble());
        inf.setValorCaixaAnterior(txtVrCaixaAnterior.getDouble());

        inf.setValorAplicFinanceira(txtVrAplicFinanc.getDouble());
        inf.setValorAplicFinanceiraAnterior(txtVrAplicFinancAnterior.getDouble());
        inf.setValorContasPagarAnterior(txtVrContaPagarAnterior.getDouble());
        inf.setValorContasPagar(txtVrContaPag.getDouble());
        inf.setValorContasReceberAnterior(txtVrContasReceberAnterior.getDouble());
        inf.setValorContasReceber(txtVrContasReceber.getDouble());

        inf.setValorEstoqueAnterior(txtVrEstoqueAnterior.getDouble());
        inf.setValorEstoque(txtVrEstoque.getDouble());
        inf.setValorCompraMercadoria(txtVrCompraMercadoria.getDouble());

        inf.setValorTotalAtivo(txtVrTotalAtivo.getDouble());
        inf.setValorCompraAtivo(txtVrCompraAtivo.getDouble());
        inf.setValorReceitas(txtVrReceitas.getDouble());




        if (rdbRegimeApuracaoCompetencia.isSelected()) {
            inf.setIndicadorRegimeApuracao((short) 2);
        } else if (rdbRegimeApuracaoCaixa.isSelected()) {
            inf.setIndicadorRegimeApuracao((short) 1);
        } else {
            inf.setIndicadorRegimeApuracao((short) 0);
        }

        if (rdbAvalEstArbitramento.isSelected()) {
            inf.setIndicadorAvaliacaoEstoque((short) 3);
        } else if (rdbAvalEstPeps.isSelected()) {
            inf.setIndicadorAvaliacaoEstoque((short) 2);
        } else {
            inf.setIndicadorAvaliacaoEstoque((short) 1);
        }
    }

    private void dadosOutrasInfLucroPresumidoRegY672ToScreen(SecfOutrasInformacoesLucroPresumido inf) {
        if (inf != null) {
            if (inf.getIdentificador() != null) {
                txtIdOutrasInfLucroPresum.setLong(inf.getIdentificador());
            }
            txtVrAliqRedPresum.setDouble(inf.getValorAliquotaReduzida());
            txtVrFolhaAliqRedPresum.setDouble(inf.getValorFolhaAliquotaReduzida());


            txtVrCapital.setDouble(inf.getValorCapital());
            txtVrCapitalAnterior.setDouble(inf.getValorCapitalAnterior());

            txtVrAplicFinanc.setDouble(inf.getValorAplicFinanceira());
            txtVrAplicFinancAnterior.setDouble(inf.getValorAplicFinanceiraAnterior());

            txtVrCaixa.setDouble(inf.getValorCaixa());
            txtVrCaixaAnterior.setDouble(inf.getValorCaixaAnterior());

            txtVrEstoque.setDouble(inf.getValorEstoque());
            txtVrEstoqueAnterior.setDouble(inf.getValorEstoqueAnterior());

            txtVrContaPag.setDouble(inf.getValorContasPagar());
            txtVrContaPagarAnterior.setDouble(inf.getValorContasPagarAnterior());

            txtVrContasReceber.setDouble(inf.getValorContasReceber());
            txtVrContasReceberAnterior.setDouble(inf.getValorContasReceberAnterior());

            txtVrCompraMercadoria.setDouble(inf.getValorCompraMercadoria());
            txtVrCompraAtivo.setDouble(inf.getValorCompraAtivo());

            txtVrReceitas.setDouble(inf.getValorReceitas());
            txtVrTotalAtivo.setDouble(inf.getValorTotalAtivo());

            if (inf.getIndicadorRegimeApuracao() != null && inf.getIndicadorRegimeApuracao().equals((short) 2)) {
                rdbRegimeApuracaoCompetencia.setSelected(true);
            } else if (inf.getIndicadorRegimeApuracao() != null && inf.getIndicadorRegimeApuracao().equals((short) 1)) {
                rdbRegimeApuracaoCaixa.setSelected(true);
            } else {
                rdbRegimeApuracaoNaoAplica.setSelected(true);
            }

            if (inf.getIndicadorAvaliacaoEstoque() != null && inf.getIndicadorAvaliacaoEstoque().equals((short) 3)) {
                rdbAvalEstArbitramento.setSelected(true);
            } else if (inf.getIndicadorAvaliacaoEstoque() != null && inf.getIndicadorAvaliacaoEstoque().equals((short) 2)) {
                rdbAvalEstPeps.setSelected(true);
            } else {
                rdbAvalEstCustoMedio.setSelected(true);
            }
        }
    }

    private void habilitarDesabilitarOutrasInformacoesLucroPresumidoY672(SecfFormaTributacaoLucro vo) {
        if (getCurrentState() != 0) {
            if (vo != null && (vo.getCodigo().equals("5")
                    || vo.getCodigo().equals("3")
                    || vo.getCodigo().equals("3")
                    || vo.getCodigo().equals("4"))) {
                pnlRegY672.setEnabled(true);
            } else {
                clearPanelRegY672();
            }
        }
    }

    private void clearPanelRegY672() {
        pnlRegY672.setEnabled(false);

        txtVrAliqRedPresum.clear();
        txtVrFolhaAliqRedPresum.clear();
        txtVrCapital.clear();

        txtVrCapitalAnterior.clear();
        txtVrAplicFinanc.clear();

        txtVrAplicFinancAnterior.clear();
        txtVrCaixa.clear();

        txtVrCaixaAnterior.clear();
        txtVrEstoque.clear();

        txtVrEstoqueAnterior.clear();
        txtVrContaPag.clear();

        txtVrContaPagarAnterior.clear();
        txtVrContasReceber.clear();
        txtVrContasReceberAnterior.clear();

        txtVrCompraMercadoria.clear();
        txtVrCompraAtivo.clear();
        txtVrReceitas.clear();
        txtVrTotalAtivo.clear();

        rdbRegimeApuracaoNaoAplica.setSelected(true);
        rdbAvalEstCustoMedio.setSelected(true);
    }

    private void habilitaDesabilitaPanelRegY680() {
        if (getCurrentState() != 0) {
            SecfFormaTributacaoLucro forma = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            if (rdbOptanteRefisSim.isSelected() && (forma != null && (!forma.getCodigo().equals("8") && !forma.getCodigo().equals("9")))) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY680, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY680, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroY680, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroY680);
                pnlRegistroY680.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegY690() {
        if (getCurrentState() != 0) {
            if (rdbOptantePaesSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY690, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY690, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroY690, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroY690);
                pnlRegistroY690.setList(new ArrayList());
            }
        }
    }


}
