package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getVersaoSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Versão. Entre em contato com o suporte técnico!");
            }
            cmbVersao.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Versão. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfIndicadorReconhecimentoReceita());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador de Reconhecimento de Receita. Entre em contato com o suporte técnico!");
            }
            cmbReconhecimentoReceita.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Indicador de Reconhecimento de Receita. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfIndicadorPeriodo());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador do Início do Período. Entre em contato com o suporte técnico!");
            }
            cmbIndicadorInicioPeriodo.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Indicador do Início do Período. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIndicadorSituacaoEspecialSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador de Situação Especial e Outros Eventos. Entre em contato com o suporte técnico!");
            }
            cmbIndicadorSituacaoEspecial.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Indicador de Situação Especial e Outros Eventos. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoECFSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo ECF. Entre em contato com o suporte técnico!");
            }
            cmbTipoEcf.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo ECF. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFomraTributacaoLucroSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Forma de Tributação do Lucro. Entre em contato com o suporte técnico!");
            }
            cmbFormaTributacaoLucro.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Forma de Tributação do Lucro. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOQualificacaoPessoaJuridicaSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Qualificação Pessoa Jurídica. Entre em contato com o suporte técnico!");
            }
            cmbQualificacaoPessoaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Qualificação Pessoa Jurídica. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEscrituracaoSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo de Escrituração. Entre em contato com o suporte técnico!");
            }
            cmbTipoEscrituracao.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo de Escrituração. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPessoaJuridicaSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo de Pessoa Jurídica Imune ou Isenta. Entre em contato com o suporte técnico!");
            }
            cmbTipoPessoaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo de Pessoa Jurídica Imune ou Isenta. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOExistenciaAtividadeTribSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Existência de Atividade Tributada pelo IRPJ para Imunes ou Isentas. Entre em contato com o suporte técnico!");
            }
            cmbExistenciaAtividade.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Existência de Atividade Tributada pelo IRPJ para Imunes ou Isentas. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOApuracaoCsllSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Apuração da CSLL para Imunes ou Isentas. Entre em contato com o suporte técnico!");
            }
            cmbApuracaoCSLL.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Apuração da CSLL para Imunes ou Isentas. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormaTributacaoPeriodoSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Forma de Tributação no Período. Entre em contato com o suporte técnico!");
            }
            cmbFormaTributacaoPeriodo.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Formas de Tributação no Período. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo", "0030", 0, null, true);
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Tabela Dinamica do Sped ECF não estão cadastradas (0030). Entre em contato com o suporte técnico.");
            }
            cmbNaturezaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }

        pnlRegistroY520.afterShow();
        pnlRegistroY540.afterShow();
        pnlRegistroY570.afterShow();
        pnlRegistroY600.afterShow();
        pnlRegistroY620.afterShow();
        pnlRegistroY680.afterShow();
        pnlRegistroY730.afterShow();

        pnlRegistroP130.afterShow();
        pnlRegistroP200.afterShow();
        pnlRegistroP230.afterShow();
        pnlRegistroP300.afterShow();
        pnlRegistroP400.afterShow();
        pnlRegistroP500.afterShow();

        pnlRegistroN500.afterShow();
        pnlRegistroN620.afterShow();
        pnlRegistroN630.afterShow();
        pnlRegistroN650.afterShow();
        pnlRegistroN660.afterShow();
        pnlRegistroN670.afterShow();
        pnlRegistroL210.afterShow();
        pnlRegistroX291.afterShow();
        pnlRegistroX292.afterShow();
        pnlRegistroX300.afterShow();
        pnlRegistroX320.afterShow();
        pnlRegistroX340.afterShow();
        pnlRegistroX450.afterShow();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        Integer ano = DateUtil.yearFromDate(new Date());
        txtAno.setLong(ano.longValue() - 1);
        rdbOriginal.setSelected(true);
        rdbOptanteExtincaoRTTNao.setSelected(true);
        rdbDiferencaContabilidadeNao.setSelected(true);
        rdbAliquotaCSLL17.setSelected(true);
        rdbQuantidadeSCJPNao.setSelected(true);
        rdbAdministradoraFundosNao.setSelected(true);
        rdbParticipacaoConsorciosNao.setSelected(true);
        rdbOperacoesExteriorNao.setSelected(true);
        rdbOperacaoVinculadaNao.setSelected(true);
        rdbPessoaJuridicaEnquadradaNao.setSelected(true);
        rdbParticipacoesExteriorNao.setSelected(true);
        rdbAtividadeRuralNao.setSelected(true);
        rdbLucroExploracaoNao.setSelected(true);
        rdbReducaoIsencaoImpostoNao.setSelected(true);
        rdbFinorNao.setSelected(true);
        rdbDoacoesCampanhasNao.setSelected(true);
        rdbParticipacoesColigadasNao.setSelected(true);
        rdbVendasExportacaoNao.setSelected(true);
        rdbRecebimentosExteriorNao.setSelected(true);
        rdbAtivosExteriorNao.setSelected(true);
        rdbComercialExportadoraNao.setSelected(true);
        rdbPagtoExteriorNao.setSelected(true);
        rdbComercioEletronicoNao.setSelected(true);
        rdbRoyaltiesRecebidosNao.setSelected(true);
        rdbRoyaltiesPagosNao.setSelected(true);
        rdbRendimentosServicosNao.setSelected(true);
        rdbPagamentosRemessasNao.setSelected(true);
        rdbInovacaoTecnologicaNao.setSelected(true);
        rdbCapacitacaoInformaticaNao.setSelected(true);
        rdbPoloIndustrialNao.setSelected(true);
        rdbZonaProcExportacaoNao.setSelected(true);
        rdbOptanteRefisNao.setSelected(true);
        rdbOptantePaesNao.setSelected(true);
        rdbGrupoMultinacionalNao.setSelected(true);
        rdbIndicadorPessoaJuridicaHabilitadaNao.setSelected(true);
        rdbIndPrecoTransferenciaNao.setSelected(true);
        rdbIndicadorDerexNao.setSelected(true);
        rdbIndRepesNao.setSelected(true);
        rdbIndRecapNao.setSelected(true);
        rdbIndPadisNao.setSelected(true);
        rdbIndReidiNao.setSelected(true);
        rdbIndRecineNao.setSelected(true);
        rdbIndRetidNao.setSelected(true);
        rdbIndOleoBunkerNao.setSelected(true);
        rdbIndReportoNao.setSelected(true);
        rdbIndRetIINao.setSelected(true);
        rdbIndRetPmcmvNao.setSelected(true);
        rdbIndRetEeiNao.setSelected(true);
        rdbIndEbasNao.setSelected(true);
        rdbIndRepetroIndustrializacaoNao.setSelected(true);
        rdbIndRepetroNacionalNao.setSelected(true);
        rdbIndRepetroPermanenteNao.setSelected(true);
        rdbIndRepetroTemporarioNao.setSelected(true);
        rdbIndicadorCebasNao.setSelected(true);
        setAssinanteContador();
        clearPanelRegY671();
        clearPanelRegY672();
        habilitaDesabilitaPanelRegY680();
        habilitaDesabilitaPanelRegY690();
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
        habilitaDesabilitaReconhecimentoReceita();
    }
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
    private SecfRegistroY730Frame pnlRegistroY730;
    private ContatoRadioButton rdbAdministradoraFundosNao;
    private ContatoRadioButton rdbAliquotaCSLL17;
    private ContatoRadioButton rdbAtividadeRuralNao;
    private ContatoRadioButton rdbAtivosExteriorNao;
    private ContatoRadioButton rdbCapacitacaoInformaticaNao;
    private ContatoRadioButton rdbComercialExportadoraNao;
    private ContatoRadioButton rdbComercioEletronicoNao;
    private ContatoRadioButton rdbDiferencaContabilidadeNao;
    private ContatoRadioButton rdbDoacoesCampanhasNao;
    private ContatoRadioButton rdbFinorNao;
    private ContatoRadioButton rdbGrupoMultinacionalNao;
    private ContatoRadioButton rdbIndEbasNao;
    private ContatoRadioButton rdbIndOleoBunkerNao;
    private ContatoRadioButton rdbIndPadisNao;
    private ContatoRadioButton rdbIndPrecoTransferenciaNao;
    private ContatoRadioButton rdbIndRecapNao;
    private ContatoRadioButton rdbIndRecineNao;
    private ContatoRadioButton rdbIndReidiNao;
    private ContatoRadioButton rdbIndRepesNao;
    private ContatoRadioButton rdbIndRepetroIndustrializacaoNao;
    private ContatoRadioButton rdbIndRepetroNacionalNao;
    private ContatoRadioButton rdbIndRepetroPermanenteNao;
    private ContatoRadioButton rdbIndRepetroTemporarioNao;
    private ContatoRadioButton rdbIndReportoNao;
    private ContatoRadioButton rdbIndRetEeiNao;
    private ContatoRadioButton rdbIndRetIINao;
    private ContatoRadioButton rdbIndRetPmcmvNao;
    private ContatoRadioButton rdbIndRetidNao;
    private ContatoRadioButton rdbIndicadorCebasNao;
    private ContatoRadioButton rdbIndicadorDerexNao;
    private ContatoRadioButton rdbIndicadorPessoaJuridicaHabilitadaNao;
    private ContatoRadioButton rdbInovacaoTecnologicaNao;
    private ContatoRadioButton rdbLucroExploracaoNao;
    private ContatoRadioButton rdbOperacaoVinculadaNao;
    private ContatoRadioButton rdbOperacoesExteriorNao;
    private ContatoRadioButton rdbOptanteExtincaoRTTNao;
    private ContatoRadioButton rdbOptantePaesNao;
    private ContatoRadioButton rdbOptanteRefisNao;
}
