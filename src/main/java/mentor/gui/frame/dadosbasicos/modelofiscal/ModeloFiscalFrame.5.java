package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.constants.enums.naturezaoperacao.EnumConstNatOpSugVlrNFe;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.ConfigAjusteIcmsDocFiscalModFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCbsIbs;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalIs;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NcmModFiscal;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.ReinfNaturezaRendimento;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    //Atributes - Private
    private Timestamp dataAtualizacao;
    private Empresa empresa;
    private ModeloFiscalProduto modFiscalProduto;

    //Components
    private ContatoCheckBox chcCompoeAquisicaoRural;
    private ContatoCheckBox chcCompoeFluxoVenda;
    private ContatoCheckBox chcCriarAjustesAutomaticamente;
    private ContatoCheckBox chcDescartarDapi;
    private ContatoCheckBox chcImprimirPrevImpInfAdcional;
    private ContatoCheckBox chcUtilizaCodigoFCI;
    private ContatoCheckBox chkNaoCalcularSuframa;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbCfopDevolucao;
    private ContatoComboBox cmbCnae;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloPisCofins;
    private ContatoComboBox cmbNaturezaOperacaoDevolucao;
    private ContatoComboBox cmbNaturezaRendimentoReinf;
    private ContatoComboBox cmbSugestaoVrUnitNfe;
    private ContatoComboBox cmbTipoServicoReinf;
    private SearchEntityFrame pnlModeloFiscalCbsIbs;
    private SearchEntityFrame pnlModeloFiscalIs;
    private ContatoRadioButton rdbCalcularCide;
    private ContatoRadioButton rdbCalcularContSoc;
    private ContatoRadioButton rdbCalcularFunrural;
    private ContatoRadioButton rdbCalcularIRRF;
    private ContatoRadioButton rdbCalcularLei10833;
    private ContatoRadioButton rdbCalcularOutros;
    private ContatoRadioButton rdbCalcularRat;
    private ContatoRadioButton rdbCalcularSenar;
    private ContatoRadioButton rdbCalcularSestSenat;
    private ContatoRadioButton rdbCalcularTaxaSanidAnimal;
    private ContatoRadioButton rdbCfopExportacao;
    private ContatoRadioButton rdbCfopImportacao;
    private ContatoRadioButton rdbCfopInterno;
    private ContatoRadioButton rdbContabilizarCPVNao;
    private ContatoRadioButton rdbContabilizarCPVSim;
    private ContatoRadioButton rdbContabilizarNao;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbEstadualAmbos;
    private ContatoRadioButton rdbEstadualInscrito;
    private ContatoRadioButton rdbEstadualIsentoNaoContribuinte;
    private ContatoRadioButton rdbEstadualSomenteIsento;
    private ContatoRadioButton rdbEstadualSomenteNaoContribuinte;
    private ContatoRadioButton rdbFederalAmbos;
    private ContatoRadioButton rdbFederalCnpj;
    private ContatoRadioButton rdbFederalCpf;
    private ContatoRadioButton rdbGerarFinanceiro;
    private ContatoRadioButton rdbHabilitarCamposIss;
    private ContatoRadioButton rdbHabilitarINSS;
    private ContatoRadioButton rdbIntegrarPatrimonio;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbMovimentaEstoque;
    private ContatoRadioButton rdbNaoCalcularCide;
    private ContatoRadioButton rdbNaoCalcularContSoc;
    private ContatoRadioButton rdbNaoCalcularFunrural;
    private ContatoRadioButton rdbNaoCalcularINSS;
    private ContatoRadioButton rdbNaoCalcularIRRF;
    private ContatoRadioButton rdbNaoCalcularLei10833;
    private ContatoRadioButton rdbNaoCalcularOutros;
    private ContatoRadioButton rdbNaoCalcularRAT;
    private ContatoRadioButton rdbNaoCalcularSenar;
    private ContatoRadioButton rdbNaoCalcularSestSenat;
    private ContatoRadioButton rdbNaoCalcularTaxaSanidAnimal;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbNaoIntegrarPatrimonio;
    private ContatoRadioButton rdbNaoMovimentaEstoque;
    private ContatoRadioButton rdbNaoSuframa;
    private ContatoRadioButton rdbRetido;
    private ContatoRadioButton rdbSemIss;
    private ContatoRadioButton rdbSimSuframa;
    private ContatoTable tblAjustesIcms;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblEmpresas;
    private ContatoTable tblNCM;
    private ContatoTable tblNaturezaOperacao;
    private ContatoTable tblObservacoes;
    private ContatoTable tblObservacoesIntFisco;
    private ContatoTable tblUF;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    /**
     * Builds a fresh ModeloFiscal from the screen state and stores it in currentObject, so any
     * value the screen leaves unset stays at the entity's default and is never carried over from
     * the object being edited.
     */
    @Override
    public void screenToCurrentObject() {
        ModeloFiscal vo = new ModeloFiscal();
        //Informacoes
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        Object cf = cmbCfop.getSelectedItem();
        if (cf != null) {
            // The CFOP combo can hold either a CFOPModeloFiscal entry or a typed String, so both
            // shapes are accepted. Any other item type fails the String cast. A null selection
            // leaves the CFOP unset.
            if (cf instanceof CFOPModeloFiscal) {
                vo.setCfop(((CFOPModeloFiscal) cf).getCodigo());
            } else {
                vo.setCfop((String) cf);
            }
        }
        // Only the two-choice groups leave the field unset when neither button is selected. This
        // applies to stock movement, financial, patrimony, accounting, Suframa, federal and state
        // registration, and CFOP type.
        if (rdbMovimentaEstoque.isSelected()) {
            vo.setMovimentacaoFisica((short) 1);
        } else if (rdbNaoMovimentaEstoque.isSelected()) {
            vo.setMovimentacaoFisica((short) 0);
        }
        if (rdbGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 1);
        } else if (rdbNaoGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 0);
        }
        //Cide
        if (rdbCalcularCide.isSelected()) {
            vo.setTipoCalculoCide((short) 1);
        } else if (rdbNaoCalcularCide.isSelected()) {
            vo.setTipoCalculoCide((short) 0);
        } else {
            vo.setTipoCalculoCide((short) 2);
        }
        //Iss
        if (rdbIssRetido.isSelected()) {
            vo.setIssRetido((short) 1);
        } else if (rdbSemIss.isSelected()) {
            vo.setIssRetido((short) 0);
        } else if (rdbHabilitarCamposIss.isSelected()) {
            vo.setIssRetido((short) 3);
        } else {
            vo.setIssRetido((short) 2);
        }
        //Contribuição Social
        if (rdbCalcularContSoc.isSelected()) {
            vo.setTipoContSoc((short) 1);
        } else if (rdbNaoCalcularContSoc.isSelected()) {
            vo.setTipoContSoc((short) 0);
        } else {
            vo.setTipoContSoc((short) 2);
        }
        //Sest Senat
        if (rdbCalcularSestSenat.isSelected()) {
            vo.setTipoSestSenat((short) 1);
        } else if (rdbNaoCalcularSestSenat.isSelected()) {
            vo.setTipoSestSenat((short) 0);
        } else {
            vo.setTipoSestSenat((short) 2);
        }
        //Taxa Sanitaria Animal
        if (rdbCalcularTaxaSanidAnimal.isSelected()) {
            vo.setTipoTaxaAnimal((short) 1);
        } else if (rdbNaoCalcularTaxaSanidAnimal.isSelected()) {
            vo.setTipoTaxaAnimal((short) 0);
        } else {
            vo.setTipoTaxaAnimal((short) 2);
        }
        //IR
        if (rdbCalcularIRRF.isSelected()) {
            vo.setTipoIRRF((short) 1);
        } else if (rdbNaoCalcularIRRF.isSelected()) {
            vo.setTipoIRRF((short) 0);
        } else {
            vo.setTipoIRRF((short) 2);
        }
        //Outros
        if (rdbCalcularOutros.isSelected()) {
            vo.setTipoOutros((short) 1);
        } else if (rdbNaoCalcularOutros.isSelected()) {
            vo.setTipoOutros((short) 0);
        } else {
            vo.setTipoOutros((short) 2);
        }
        //Funrural
        if (rdbCalcularFunrural.isSelected()) {
            vo.setTipoFunrural((short) 1);
        } else if (rdbNaoCalcularFunrural.isSelected()) {
            vo.setTipoFunrural((short) 0);
        } else {
            vo.setTipoFunrural((short) 2);
        }
        //INSS
        if (rdbRetido.isSelected()) {
            vo.setTipoINSS((short) 1);
        } else if (rdbNaoCalcularINSS.isSelected()) {
            vo.setTipoINSS((short) 0);
        } else if (rdbHabilitarINSS.isSelected()) {
            vo.setTipoINSS((short) 2);
        } else {
            vo.setTipoINSS((short) 3);
        }
        //Lei 10.833
        if (rdbCalcularLei10833.isSelected()) {
            vo.setTipoLei10833((short) 1);
        } else if (rdbNaoCalcularLei10833.isSelected()) {
            vo.setTipoLei10833((short) 0);
        } else {
            vo.setTipoLei10833((short) 2);
        }
        //Senar
        if (rdbCalcularSenar.isSelected()) {
            vo.setTipoSenar((short) 1);
        } else if (rdbNaoCalcularSenar.isSelected()) {
            vo.setTipoSenar((short) 0);
        } else {
            vo.setTipoSenar((short) 2);
        }
        //Rat
        if (rdbCalcularRat.isSelected()) {
            vo.setTipoRat((short) 1);
        } else if (rdbNaoCalcularRAT.isSelected()) {
            vo.setTipoRat((short) 0);
        } else {
            vo.setTipoRat((short) 2);
        }
        //Contribuição Animal
        if (rdbCalcularTaxaSanidAnimal.isSelected()) {
            vo.setTipoTaxaAnimal((short) 1);
        } else if (rdbNaoCalcularTaxaSanidAnimal.isSelected()) {
            vo.setTipoTaxaAnimal((short) 0);
        } else {
            vo.setTipoTaxaAnimal((short) 2);
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        //Observas Fisco
        vo.setObservacoesFisco(tblObservacoesIntFisco.getObjects());
        // Each child list is taken from its table, and every element is then pointed back at vo.
        // This keeps both sides of the parent/child link set on the new object, since the rows may
        // still reference the previously loaded model.
        vo.getObservacoesFisco().forEach(obs -> obs.setModeloFiscal(vo));
        //Modelo ICMS
        vo.setModeloFiscalIcms((ModeloFiscalIcms) cmbModeloIcms.getSelectedItem());
        //Modelo PIS/COFINS
        vo.setModeloFiscalPisCofins((ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem());
        //Modelo IPI
        vo.setModeloFiscalIpi((ModeloFiscalIpi) cmbModeloIpi.getSelectedItem());
        //Patrimonio
        if (rdbIntegrarPatrimonio.isSelected()) {
            vo.setIntegrarPatrimonio((short) 1);
        } else if (rdbNaoIntegrarPatrimonio.isSelected()) {
            vo.setIntegrarPatrimonio((short) 0);
        }
        //Contabilizar
        if (rdbContabilizarNao.isSelected()) {
            vo.setOpcaoContabilizacao((short) 0);
        } else if (rdbContabilizarSim.isSelected()) {
            vo.setOpcaoContabilizacao((short) 1);
        }
        //Contabilizar CPV
        if (rdbContabilizarCPVNao.isSelected()) {
            vo.setOpcaoContabilizacaoCPV((short) 0);
        } else if (rdbContabilizarCPVSim.isSelected()) {
            vo.setOpcaoContabilizacaoCPV((short) 1);
        }
        // The description is always stored upper-case. getText must not return null here, or this
        // line throws.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        if (rdbNaoSuframa.isSelected()) {
            vo.setSuframa((short) 0);
        } else if (rdbSimSuframa.isSelected()) {
            vo.setSuframa((short) 1);
        }
        if (rdbFederalCnpj.isSelected()) {
            vo.setTipoInscricaoFederal((short) 0);
        } else if (rdbFederalCpf.isSelected()) {
            vo.setTipoInscricaoFederal((short) 1);
        } else if (rdbFederalAmbos.isSelected()) {
            vo.setTipoInscricaoFederal((short) 2);
        }
        //unidade federativas
        vo.setUnidadeFederativas(tblUF.getObjects());
        for (ModeloFiscalUF e : vo.getUnidadeFederativas()) {
            e.setModeloFiscal(vo);
        }
        //empresas
        vo.setEmpresas(tblEmpresas.getObjects());
        for (ModeloFiscalEmpresa e : vo.getEmpresas()) {
            e.setModeloFiscal(vo);
        }
        //Inscricao Estadual
        if (rdbEstadualInscrito.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 0);
        } else if (rdbEstadualIsentoNaoContribuinte.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 1);
        } else if (rdbEstadualSomenteIsento.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 3);
        } else if (rdbEstadualSomenteNaoContribuinte.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 4);
        } else if (rdbEstadualAmbos.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 2);
        }
        //Observacoes
        vo.setObservacoesContrib(tblObservacoes.getObjects());
        vo.getObservacoesContrib().forEach(obs -> obs.setModeloFiscal(vo));
        vo.setCompoeFluxoVenda(chcCompoeFluxoVenda.isSelectedFlag());
        vo.setNaturezaOperacaoDev((NaturezaOperacao) cmbNaturezaOperacaoDevolucao.getSelectedItem());
        cf = cmbCfopDevolucao.getSelectedItem();
        if (cf != null) {
            if (cf instanceof CFOPModeloFiscal) {
                vo.setCfopDevolucao(((CFOPModeloFiscal) cf).getCodigo());
            } else {
                vo.setCfopDevolucao((String) cf);
            }
        }
        // The product link object is created once and then reused across saves, so the product
        // list survives between edits. It is started with an empty list so the loop below never
        // iterates over null.
        if (modFiscalProduto == null) {
            modFiscalProduto = new ModeloFiscalProduto();
            modFiscalProduto.setProduto(new ArrayList<ProdutoModeloFaturamento>());
        }
        vo.setModeloFiscalProduto(modFiscalProduto);
        // The link is set in both directions, and each product row is re-pointed at
        // modFiscalProduto, so the whole graph hangs off this vo.
        modFiscalProduto.setModeloFiscal(vo);
        for (ProdutoModeloFaturamento prodModFat : modFiscalProduto.getProduto()) {
            prodModFat.setModeloFiscalProduto(modFiscalProduto);
        }
        if (rdbCfopInterno.isSelected()) {
            vo.setTipoCfop((short) 0);
        } else if (rdbCfopImportacao.isSelected()) {
            vo.setTipoCfop((short) 2);
        } else if (rdbCfopExportacao.isSelected()) {
            vo.setTipoCfop((short) 1);
        }
        vo.setNcms(tblNCM.getObjects());
        for (NcmModFiscal ncm : vo.getNcms()) {
            ncm.setModeloFiscal(vo);
        }
        vo.setImprimirPrevImpInfProd(chcImprimirPrevImpInfAdcional.isSelectedFlag());
        vo.setValorMinimoCSLL(txtValorMinimoCSLL.getDouble());
        vo.setValorMinimoIR(txtValorMinimoIRRF.getDouble());
        vo.setValorMinimoISS(txtValorMinimoISS.getDouble());
        vo.setValorMinimoInss(txtValorMinimoInss.getDouble());
        vo.setValorMinimoOutros(txtValorMinimoOutros.getDouble());
        vo.setCategoriaPessoa(tblCategoriaPessoa.getObjects());
        for (CategoriaPessoaModFiscal catPessoa : vo.getCategoriaPessoa()) {
            catPessoa.setModeloFiscal(vo);
        }
        vo.setNaturezaOperacao(tblNaturezaOperacao.getObjects());
        for (NaturezaOperacaoModFiscal natOperacao : vo.getNaturezaOperacao()) {
            natOperacao.setModeloFiscal(vo);
        }
        vo.setCriarAjustesDocumentoFiscal(chcCriarAjustesAutomaticamente.isSelectedFlag());
        // The back-reference is set while iterating the table rows. The same list is then handed
        // to the entity, so the rows it receives already point at vo. A row of any other type
        // fails the cast.
        for (Object o : tblAjustesIcms.getObjects()) {
            ConfigAjusteIcmsDocFiscalModFiscal c = (ConfigAjusteIcmsDocFiscalModFiscal) o;
            c.setModeloFiscal(vo);
        }
        vo.setConfiguracaoAjusteIcmsDocFiscal(tblAjustesIcms.getObjects());
        vo.setCnae((CNAE) cmbCnae.getSelectedItem());

        // The enum's value is stored, not the enum itself. An empty selection is written
        // explicitly as null so that no suggestion is saved.
        EnumConstNatOpSugVlrNFe sugVrUnitNFe = (EnumConstNatOpSugVlrNFe) cmbSugestaoVrUnitNfe.getSelectedItem();
        if(sugVrUnitNFe != null) {
            vo.setSugValorUnitarioFatNFe(sugVrUnitNFe.getValue());
        } else {
            vo.setSugValorUnitarioFatNFe(null);
        }
        vo.setTipoServico((ReinfTipoServico) cmbTipoServicoReinf.getSelectedItem());
        vo.setReinfNaturezaRendimento((ReinfNaturezaRendimento) cmbNaturezaRendimentoReinf.getSelectedItem());
        vo.setUtilizaCodigoFCI(chcUtilizaCodigoFCI.isSelectedFlag());

        // This runs after the fields above are set, in case the NFC-e model choice depends on
        // them.
        defineModeloDispNFce(vo);
        vo.setDescartarDapi(chcDescartarDapi.isSelectedFlag());
        vo.setCompoeAquisicaoRural(chcCompoeAquisicaoRural.isSelectedFlag());
        vo.setNaoCalcularSuframa(chkNaoCalcularSuframa.isSelectedFlag());
        // The CBS/IBS and IS models come from search panels, not combos. If nothing has been
        // chosen, getCurrentObject supplies whatever is stored there.
        vo.setModeloFiscalCbsIbs((ModeloFiscalCbsIbs) pnlModeloFiscalCbsIbs.getCurrentObject());
        vo.setModeloFiscalIs((ModeloFiscalIs) pnlModeloFiscalIs.getCurrentObject());
        // currentObject is only replaced at the end, so it never holds a half-filled model while
        // this method runs.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOModeloFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void initializeObject(Object o) {
        ModeloFiscal vo = (ModeloFiscal) o;
        initializeObject(DAOFactory.getInstance().getEmpresaDAO(), vo, 1);
    }

}
