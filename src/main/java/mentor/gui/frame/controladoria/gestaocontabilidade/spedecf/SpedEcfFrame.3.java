package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarAssinante;
    private ContatoButton btnBuscarDadosL210;
    private ContatoButton btnBuscarDadosM300;
    private ContatoButton btnBuscarDadosM350;
    private ContatoButton btnBuscarDadosN500;
    private ContatoButton btnBuscarDadosN630;
    private ContatoButton btnBuscarDadosN650;
    private ContatoButton btnBuscarDadosN670;
    private ContatoButton btnPesquisarAssinante;
    private ContatoButton btnRecarregarRegistroY520;
    private ContatoButton btnRecarregarRegistroY540;
    private ContatoButton btnRemoverAssinante;
    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbIndicadorSituacaoEspecial;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbQualificacaoPessoaJuridica;
    private ContatoComboBox cmbReconhecimentoReceita;
    private ContatoComboBox cmbTipoEcf;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private ContatoComboBox cmbVersao;
    private SecfRegistroL210Frame pnlRegistroL210;
    private SecfRegistroM010Frame pnlRegistroM010;
    private SecfRegistroM300Frame pnlRegistroM300;
    private SecfRegistroM350Frame pnlRegistroM350;
    private SecfRegistroM410Frame pnlRegistroM410;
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
    private SecfRegistroX291Frame pnlRegistroX291;
    private SecfRegistroX292Frame pnlRegistroX292;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;
    private SecfRegistroX450Frame pnlRegistroX450;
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
    private ContatoRadioButton rdbOperacaoVinculadaNao;
    private ContatoRadioButton rdbOperacaoVinculadaSim;
    private ContatoRadioButton rdbOperacoesExteriorNao;
    private ContatoRadioButton rdbOperacoesExteriorSim;
    private ContatoRadioButton rdbOptantePaesNao;
    private ContatoRadioButton rdbOptantePaesSim;
    private ContatoRadioButton rdbOptanteRefisNao;
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbParticipacoesColigadasNao;
    private ContatoRadioButton rdbParticipacoesColigadasSim;
    private ContatoRadioButton rdbParticipacoesExteriorNao;
    private ContatoRadioButton rdbParticipacoesExteriorSim;
    private ContatoRadioButton rdbReducaoIsencaoImpostoNao;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;
    private ContatoRadioButton rdbTrimestral;
    private ContatoTable tblAssinantesSpedEcf;
    private ContatoTable tblLivroCaixa;
    private ContatoTable tblPlanoContaLivroCaixa;
    private ContatoLongTextField txtAno;
    private ContatoDateTextField txtDataCadastro;

    private void cmbTipoEcfItemStateChanged(ItemEvent evt) {
        habilitarDesabilitarTipoEcfItem();
    }

    private void cmbFormaTributacaoLucroItemStateChanged(ItemEvent evt) {
        cmbFormaTributacaoLucroItemStateChanged();
    }

    private void cmbFormaTributacaoPeriodoItemStateChanged(ItemEvent evt) {
        cmbFormaTributacaoPeriodoItemStateChanged();
    }

    private void txtAnoFocusLost(FocusEvent evt) {
        setDatas();
    }

    private void cmbIndicadorInicioPeriodoItemStateChanged(ItemEvent evt) {
        habilitarDesabilitarDataObrigatoriedade();
    }

    private void btnAddPlanoContaLivroCaixaActionPerformed(ActionEvent evt) {
        addPlanoConta();
    }

    private void btnExcluirPlanoContaLivroCaixaActionPerformed(ActionEvent evt) {
        removerPlanoConta();
    }

    private void btnAddLivroCaixaActionPerformed(ActionEvent evt) {
        addLivroCaixa();
    }

    private void btnExcluirLivroCaixaActionPerformed(ActionEvent evt) {
        removerLivroCaixa();
    }

    private void btnCalcularLivroCaixaActionPerformed(ActionEvent evt) {
        calcularLivroCaixa();
    }

    private void btnExportarDadosActionPerformed(ActionEvent evt) {
        exportarDados();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnAdicionarAssinante)) {
            addAssinante();

        } else if (e.getSource().equals(btnRemoverAssinante)) {
            removeAssinante();

        } else if (e.getSource().equals(btnPesquisarAssinante)) {
            addAssinantePorPessoa();

        } else if (e.getSource().equals(btnRecarregarRegistroY520)) {
            gerarRegistrosY520();

        } else if (e.getSource().equals(btnRecarregarRegistroY540)) {
            gerarRegistrosY540();

        } else if (e.getSource().equals(rdbOptanteRefisNao)) {
            habilitaDesabilitaPanelRegY680();
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();

        } else if (e.getSource().equals(rdbOptanteRefisSim)) {
            habilitaDesabilitaPanelRegY680();
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();

        } else if (e.getSource().equals(rdbOptantePaesNao)) {
            habilitaDesabilitaPanelRegY690();

        } else if (e.getSource().equals(rdbOptantePaesSim)) {
            habilitaDesabilitaPanelRegY690();

        } else if (e.getSource().equals(rdbReducaoIsencaoImpostoNao)) {
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();

        } else if (e.getSource().equals(rdbReducaoIsencaoImpostoSim)) {
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();

        } else if (e.getSource().equals(rdbAnual)) {
            setDatas();

        } else if (e.getSource().equals(rdbTrimestral)) {
            setDatas();

        } else if (e.getSource().equals(rdbOperacoesExteriorNao)
                || e.getSource().equals(rdbOperacoesExteriorSim)
                || e.getSource().equals(rdbOperacaoVinculadaNao)
                || e.getSource().equals(rdbOperacaoVinculadaSim)) {
            habilitaDesabilitaPanelRegX291();
            habilitaDesabilitaPanelRegX292();
            habilitaDesabilitaPanelRegX300AndRegX320();
            habilitaDesabilitaPanelRegX450();

        } else if (e.getSource().equals(rdbParticipacoesExteriorSim)
                || e.getSource().equals(rdbParticipacoesExteriorNao)) {
            habilitaDesabilitaPanelRegX340();

        } else if (e.getSource().equals(rdbParticipacoesColigadasSim)
                || e.getSource().equals(rdbParticipacoesColigadasNao)) {
            // nothing to do for these options
        } else if (isEquals(e.getSource(), btnBuscarDadosL210)) {
            buscarDadosL210();
        } else if (isEquals(e.getSource(), btnBuscarDadosM300)) {
            buscarDadosM300();
        } else if (isEquals(e.getSource(), btnBuscarDadosM350)) {
            buscarDadosM350();
        } else if (isEquals(e.getSource(), btnBuscarDadosN500)) {
            buscarDadosN500();
        } else if (isEquals(e.getSource(), btnBuscarDadosN630)) {
            buscarDadosN630();
        } else if (isEquals(e.getSource(), btnBuscarDadosN650)) {
            buscarDadosN650();
        } else if (isEquals(e.getSource(), btnBuscarDadosN670)) {
            buscarDadosN670();
        }
    }

    private void addAssinante() {
        SecfAssinanteArq assinanteSpedEcf = new SecfAssinanteArq();
        tblAssinantesSpedEcf.addRow(assinanteSpedEcf);
    }

    private void removeAssinante() {
        tblAssinantesSpedEcf.deleteSelectedRowsFromStandardTableModel();
    }

    private void addAssinantePorPessoa() {
        List<Pessoa> pessoa = FinderFrame.find(DAOFactory.getInstance().getDAOPessoa());
        List toAdd = new LinkedList();
        for (Pessoa p : pessoa) {
            SecfAssinanteArq assinante = new SecfAssinanteArq();
            assinante.setNome(p.getNome());
            assinante.setCpf(p.getComplemento().getCnpj());
            if ((p.getComplemento().getFone1() != null) && (!p.getComplemento().getFone1().isEmpty())) {
                assinante.setTelefone(p.getComplemento().getFone1());
            } else {
                assinante.setTelefone(p.getComplemento().getCel1());
            }
            if ((p.getComplemento().getEmails() != null) && (!p.getComplemento().getEmails().isEmpty())) {
                assinante.setEmail(((EmailPessoa) p.getComplemento().getEmails().get(0)).getEmail());
            }
            toAdd.add(assinante);
        }
        tblAssinantesSpedEcf.addRows(toAdd, true);
    }

    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            SpedEcf vo = (SpedEcf) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtNrReciboAnterior.setText(vo.getNrReciboAnterior());
            txtAno.setLong(vo.getAno());
            getTipoEscrituracaoToScreen(vo);
            getFormaApuracaoToScreen(vo);
            getDatasTrimestraisToScreen(vo);
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataSituacaoEspecial.setCurrentDate(vo.getDataSituacaoEspecial());
            txtPatrimonioRemanescente.setDouble(vo.getPatrimonioRemanescente());
            txtIdentificacaoSCP.setText(vo.getCodigoIdentificacaoSCP());
            cmbVersao.setSelectedItem(vo.getVersao());
            cmbIndicadorInicioPeriodo.setSelectedItem(vo.getIndicadorInicioPeriodo());
            cmbIndicadorSituacaoEspecial.setSelectedItem(vo.getIndicadorSituacaoEspecial());
            cmbTipoEcf.setSelectedItem(vo.getTipoECF());
            cmbFormaTributacaoLucro.setSelectedItem(vo.getFormaTributacaoLucro());
            cmbQualificacaoPessoaJuridica.setSelectedItem(vo.getQualificaoPessoaJuridica());
            cmbTipoEscrituracao.setSelectedItem(vo.getTipoEscrituracao());
            cmbTipoPessoaJuridica.setSelectedItem(vo.getTipoPessoaJuridica());
            cmbExistenciaAtividade.setSelectedItem(vo.getExistenciaAtividadeTributadaIPPJ());
            cmbApuracaoCSLL.setSelectedItem(vo.getApuracaoCSLL());
            cmbFormaTributacaoPeriodo.setSelectedItem(vo.getFormaTributacaoPeriodo());
            tblAssinantesSpedEcf.addRows(vo.getAssinanteArqSpedEcf(), false);
            cmbNaturezaJuridica.setSelectedItem(vo.getTabelaDinamicaNaturezaJudidica());
            getExtincaoRTTToScreen(vo);
            getDiferencaContabilidadeToScreen(vo);
            getIndicadoresSpedEcfToScreen(vo);
            getIndicadorFormaApuracaoEstimativaToScreen(vo);
            pnlRegistroY520.setList(vo.getRegistrosY520());
            pnlRegistroY520.first();
            pnlRegistroY540.setList(vo.getRegistrosY540());
            pnlRegistroY540.first();
            pnlRegistroY570.setList(vo.getRegistrosY570());
            pnlRegistroY570.first();
            pnlRegistroY600.setList(vo.getRegistrosY600());
            pnlRegistroY600.first();
            pnlRegistroY620.setList(vo.getRegistrosY620());
            pnlRegistroY620.first();
            dadosOutrasInfLucroRealRegY671ToScreen(vo.getOutrasInformacoesLucroReal());
            dadosOutrasInfLucroPresumidoRegY672ToScreen(vo.getOutrasInformacoesLucroPresumido());
            pnlRegistroY680.setList(vo.getRegistrosY680());
            pnlRegistroY680.first();
            pnlRegistroY690.setList(vo.getRegistrosY690());
            pnlRegistroY690.first();
            pnlRegistroY720.setList(vo.getRegistrosY720());
            pnlRegistroY720.first();
            pnlRegistroY730.setList(vo.getRegistrosY730());
            pnlRegistroY730.first();
            pnlRegistroP130.setList(vo.getRegistrosP130());
            pnlRegistroP130.first();
            pnlRegistroP200.setList(vo.getRegistrosP200());
            pnlRegistroP200.first();
            pnlRegistroP230.setList(vo.getRegistrosP230());
            pnlRegistroP230.first();
            pnlRegistroP300.setList(vo.getRegistrosP300());
            pnlRegistroP300.first();
            pnlRegistroP400.setList(vo.getRegistrosP400());
            pnlRegistroP400.first();
            pnlRegistroP500.setList(vo.getRegistrosP500());
            pnlRegistroP500.first();
            pnlRegistroN500.setList(vo.getRegistrosN500());
            pnlRegistroN500.first();
            pnlRegistroN620.setList(vo.getRegistrosN620());
            pnlRegistroN620.first();
            pnlRegistroN630.setList(vo.getRegistrosN630());
            pnlRegistroN630.first();
            pnlRegistroN650.setList(vo.getRegistrosN650());
            pnlRegistroN650.first();
            pnlRegistroN660.setList(vo.getRegistrosN660());
            pnlRegistroN660.first();
            pnlRegistroN670.setList(vo.getRegistrosN670());
            pnlRegistroN670.first();
            pnlRegistroM010.setList(vo.getRegistrosM010());
            pnlRegistroM010.first();
            pnlRegistroM300.setList(vo.getRegistrosM300());
            pnlRegistroM300.first();
            pnlRegistroM300.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroM350.setList(vo.getRegistrosM350());
            pnlRegistroM350.first();
            pnlRegistroM350.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroM410.setList(vo.getRegistrosM410());
            pnlRegistroM410.first();
            pnlRegistroM410.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroM500.setList(vo.getRegistrosM500());
            pnlRegistroM500.first();
            pnlRegistroM500.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroM510.setList(vo.getRegistrosM510());
            pnlRegistroM510.first();
            pnlRegistroM510.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroL210.setList(vo.getRegistrosL210());
            pnlRegistroL210.first();
            pnlRegistroL210.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroX291.setList(vo.getRegistrosX291());
            pnlRegistroX291.first();
            pnlRegistroX292.setList(vo.getRegistrosX292());
            pnlRegistroX292.first();
            pnlRegistroX300.setList(vo.getRegistrosX300());
            pnlRegistroX300.first();
            pnlRegistroX320.setList(vo.getRegistrosX320());
            pnlRegistroX320.first();
            pnlRegistroX340.setList(vo.getRegistrosX340());
            pnlRegistroX340.first();
            pnlRegistroX450.setList(vo.getRegistrosX450());
            pnlRegistroX450.first();
            cmbReconhecimentoReceita.setSelectedItem(vo.getIndicadorReconhecimentoReceita());
            txtDataInicialObrigatoriedade.setCurrentDate(vo.getDataInicialObrigatoriedade());
            tblPlanoContaLivroCaixa.addRows(vo.getPlanoContaLivroCaixa(), false);
            tblLivroCaixa.addRows(vo.getLivroCaixa(), false);
            txtIndicacaoFormaApuracaoEstimativa.setText(vo.getIndicadorFormaApuracaoEstimativaDetalhado());
        }
    }

    private void getTipoEscrituracaoToScreen(SpedEcf vo) {
        if (vo.getTipoArquivo().shortValue() == (short) 0) {
            rdbOriginal.setSelected(true);
        } else if (vo.getTipoArquivo().shortValue() == (short) 1) {
            rdbRetificadora.setSelected(true);
        }
    }

    private void getFormaApuracaoToScreen(SpedEcf vo) {
        if (vo.getTipoApuracao().shortValue() == (short) 0) {
            rdbAnual.setSelected(true);
        } else if (vo.getTipoApuracao().shortValue() == (short) 1) {
            rdbTrimestral.setSelected(true);
        }
    }

    private void getDatasTrimestraisToScreen(SpedEcf vo) {
        txtDataInicial1.setCurrentDate(vo.getDataInicial1());
        txtDataFinal1.setCurrentDate(vo.getDataFinal1());
        txtDataInicial2.setCurrentDate(vo.getDataInicial2());
        txtDataFinal2.setCurrentDate(vo.getDataFinal2());
        txtDataInicial3.setCurrentDate(vo.getDataInicial3());
        txtDataFinal3.setCurrentDate(vo.getDataFinal3());
        txtDataInicial4.setCurrentDate(vo.getDataInicial4());
        txtDataFinal4.setCurrentDate(vo.getDataFinal4());
    }

    private void getExtincaoRTTToScreen(SpedEcf vo) {
        if ((vo.getOptanteExtincaoRTT() != null) && (vo.getOptanteExtincaoRTT().shortValue() == (short) 1)) {
            rdbOptanteExtincaoRTTSim.setSelected(true);
        } else if ((vo.getOptanteExtincaoRTT() != null) && (vo.getOptanteExtincaoRTT().shortValue() == (short) 0)) {
            rdbOptanteExtincaoRTTNao.setSelected(true);
        }
    }

    private void getDiferencaContabilidadeToScreen(SpedEcf vo) {
        if ((vo.getDiferencaContabilidade() != null) && (vo.getDiferencaContabilidade().shortValue() == (short) 1)) {
            rdbDiferencaContabilidadeSim.setSelected(true);
        } else if ((vo.getDiferencaContabilidade() != null) && (vo.getDiferencaContabilidade().shortValue() == (short) 0)) {
            rdbDiferencaContabilidadeNao.setSelected(true);
        }
    }

}
