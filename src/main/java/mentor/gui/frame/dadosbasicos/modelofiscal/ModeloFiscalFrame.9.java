package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsModeloDocFiscal;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.ConfigAjusteIcmsDocFiscalModFiscal;
import com.touchcomp.basementor.model.vo.ConfiguracaoAjusteIcmsDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalObsContrib;
import com.touchcomp.basementor.model.vo.ModeloFiscalObsFisco;
import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NcmModFiscal;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.service.impl.modelofiscal.ServiceModeloFiscalImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoTable;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private final TLogger logger = TLogger.get(this.getClass());
    private List ufs;
    private ContatoTable tblAjustesIcms;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblEmpresas;
    private ContatoTable tblNCM;
    private ContatoTable tblNaturezaOperacao;
    private ContatoTable tblObservacoes;
    private ContatoTable tblObservacoesIntFisco;
    private ContatoTable tblProdutos;
    private ContatoTable tblUF;

    @Override
    public List getOptions() {
        List menus = new ArrayList();
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ Natureza Operação").setIdOption(1));
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ Categoria Pessoa").setIdOption(2));
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ NCM").setIdOption(3));
        menus.add(OptionMenu.newInstance().setTexto("Inserir Produtos").setIdOption(4));
        menus.add(OptionMenu.newInstance().setTexto("Forçar data atualizacao produtos").setIdOption(5));
        return menus;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            findModeloFiscalNaturezaOperacao();
        } else if (option.getIdOption() == 2) {
            findModeloFiscalCategoriaPessoa();
        } else if (option.getIdOption() == 3) {
            findModeloFiscalNCM();
        } else if (option.getIdOption() == 4) {
            inserirProdutosModeloFiscal();
        } else if (option.getIdOption() == 5) {
            forcarDataAtualizacaoProdutos();
        }
    }

    private void inserirProdutosModeloFiscal() {
        try {
            ModeloFiscal vo = (ModeloFiscal) currentObject;

            if (vo == null) {
                DialogsHelper.showInfo("Primeiro, selecione um modelo fiscal");
                return;
            }

            // Products are saved straight to the database here, outside the normal save flow, so
            // this only runs when the screen state is 0; in any other state the insertion is
            // refused.
            if (this.getCurrentState() != 0) {
                DialogsHelper.showInfo("O estado atual da tela não permite a adição de novos produtos!");
                return;
            }

            List<ProdutoModeloFaturamento> lista = new ArrayList();
            List<Produto> produtos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto());

            boolean exibirMsg = false;

            for (Produto p : produtos) {
                Boolean achou = false;
                // A product picked in the finder is skipped if the model's product list already
                // holds an equal product; one skip is enough to show the warning after the loop,
                // while the other products are still saved.
                for (ProdutoModeloFaturamento p2 : vo.getModeloFiscalProduto().getProduto()) {
                    if (p.equals(p2.getProduto())) {
                        achou = true;
                        exibirMsg = true;
                        break;
                    }
                }

                if (!achou) {
                    ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
                    pm.setAtivo((short) 1);
                    pm.setProduto(p);
                    pm.setModeloFiscalProduto(vo.getModeloFiscalProduto());
                    // Each new link is stamped active and with the current time as its update
                    // date.
                    pm.setDataAtualizacao(ToolDate.toTimestamp(new Date()));
                    lista.add(pm);
                }
            }

            if (exibirMsg) {
                DialogsHelper.showInfo("Alguns produtos não foram adicionados pois já estavam cadastrados no Modelo Fiscal informado!");
            }

            if (!lista.isEmpty()) {
                // Only the new links are saved, as their own collection; the model itself is not
                // saved, and an empty list skips both the save and the success message.
                lista = (List) Service.simpleSaveCollection(DAOFactory.getInstance().getDAOProdutoModeloFaturamento(), lista);
                DialogsHelper.showInfo("Produtos inseridos com sucesso!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao inserir os produtos no modelo fiscal! \n" + ex.getMessage());
        }
    }

    private boolean isNFCe() {
        //procura so pela primeira natureza
        List<NaturezaOperacaoModFiscal> naturezas = tblNaturezaOperacao.getObjects();

        if (naturezas.isEmpty()) {
            return false;
        }

        NaturezaOperacaoModFiscal nat = naturezas.get(0);

        if (nat.getNaturezaOperacao() == null) {
            return false;
        }

        if (nat.getNaturezaOperacao().getModeloDocFiscal() == null) {
            return false;
        }

        return isEquals(nat.getNaturezaOperacao().getModeloDocFiscal().getCodigo(), EnumConstantsModeloDocFiscal.NFCE_65.getCodigo());
    }

    private void defineModeloDispNFce(ModeloFiscal vo) {
        new HelperModeloFiscal().build(vo).setOpcaoDisponivelNFCe();
    }

    private void removerNcms() {
        // The notice shows on every call, even when nothing is selected. Rows with an identifier
        // are already persisted and stay in the table; only unsaved rows (null identifier) are
        // removed.
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<NcmModFiscal> aux = tblNCM.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblNCM.removeRow(i);
            }
        });

        tblNCM.repaint();
    }

    private void removerNaturezas() {
        // Same rule as the NCM table: only rows without an identifier are removed, saved ones must
        // be inactivated.
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<NaturezaOperacaoModFiscal> aux = tblNaturezaOperacao.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblNaturezaOperacao.removeRow(i);
            }
        });

        tblNaturezaOperacao.repaint();
    }

    private void removerProdutos() {
        // Same rule: persisted product links are never removed here, only unsaved rows.
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ProdutoModeloFaturamento> aux = tblProdutos.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblProdutos.removeRow(i);
            }
        });

        tblProdutos.repaint();
    }

    private void btnRemoverObsIntFiscoActionPerformed() {
        // Same rule: only unsaved fiscal observation rows are removed.
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ModeloFiscalObsFisco> aux = tblObservacoesIntFisco.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblObservacoesIntFisco.removeRow(i);
            }
        });

        tblObservacoesIntFisco.repaint();
    }

    private void btnRemoverObsIntContribActionPerformed() {
        // Same rule: only unsaved taxpayer observation rows are removed.
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ModeloFiscalObsContrib> aux = tblObservacoes.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblObservacoes.removeRow(i);
            }
        });

        tblObservacoes.repaint();
    }

    private void removerCatPessoa() {
        // Same rule: only unsaved person category rows are removed.
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<CategoriaPessoaModFiscal> aux = tblCategoriaPessoa.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblCategoriaPessoa.removeRow(i);
            }
        });

        tblCategoriaPessoa.repaint();
    }

    private void removerUf() {
        // Same rule: only unsaved state rows are removed.
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ModeloFiscalUF> aux = tblUF.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblUF.removeRow(i);
            }
        });

        tblUF.repaint();
    }

    private void removerEmpresa() {
        // Same rule: only unsaved company rows are removed.
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ModeloFiscalEmpresa> aux = tblEmpresas.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblEmpresas.removeRow(i);
            }
        });

        tblEmpresas.repaint();
    }

    private void adicionarObservacoes() {
        List<ObsFaturamento> ufs = FinderFrame.find(DAOFactory.getInstance().getDAOObservacaoFaturamento());
        List<ModeloFiscalObsContrib> aux = tblObservacoes.getObjects();

        for (ObsFaturamento obs : ufs) {
            // An observation already in the table, judged by isEquals on its ObsFaturamento, is
            // silently skipped, so running the search twice adds no duplicates.
            Optional<ModeloFiscalObsContrib> found = aux.stream().filter(i -> isEquals(i.getObsFaturamento(), obs)).findFirst();
            if (!found.isPresent()) {
                ModeloFiscalObsContrib m = new ModeloFiscalObsContrib();
                m.setObsFaturamento(obs);
                tblObservacoes.addRow(m);
            }
        }
    }

    private void adicionarObservacoesIntFisco() {
        List<ObsFaturamento> ufs = FinderFrame.find(DAOFactory.getInstance().getDAOObservacaoFaturamento());
        List<ModeloFiscalObsFisco> aux = tblObservacoesIntFisco.getObjects();

        for (ObsFaturamento obs : ufs) {
            // Same duplicate check as the taxpayer observations, against the fiscal observation
            // table.
            Optional<ModeloFiscalObsFisco> found = aux.stream().filter(i -> isEquals(i.getObsFaturamento(), obs)).findFirst();
            if (!found.isPresent()) {
                ModeloFiscalObsFisco m = new ModeloFiscalObsFisco();
                m.setObsFaturamento(obs);
                tblObservacoesIntFisco.addRow(m);
            }
        }
    }

    private boolean validarTipoInscricaoEstadual(ModeloFiscal vo) {
        // Tax registration types 3 and 4 are refused when any nature in the model is marked for
        // NFCe use (flag 1); the error is shown and false returned at the first such nature.
        if (isEquals(vo.getTipoInscricaoEstadual(), (short) 3) || (isEquals(vo.getTipoInscricaoEstadual(), (short) 4))) {
            for (NaturezaOperacaoModFiscal naturezaOperacaoModFiscal : vo.getNaturezaOperacao()) {
                // Every NaturezaOperacaoModFiscal here must have its nature set, or this line
                // throws.
                if (isEquals(naturezaOperacaoModFiscal.getNaturezaOperacao().getNatOperacaoDispNFCe(), (short) 1)) {
                    DialogsHelper.showError("O Campo Contribuinte no Estado, não pode ser marcado como Somente Isento ou Somente Não Contribuinte,"
                            + " caso as Naturezas de Operação utilizadas no modelo estejam marcadas para serem utilizadas na NFCe, pois o Touch NFCe ainda nao comtempla essas opções!");
                    return false;
                }
            }
        }
        return true;
    }

    class CFOPModeloFiscal {

        private String codigo;
        private String descricao;

        public CFOPModeloFiscal(String codigo, String descricao) {
            this.codigo = codigo;
            this.descricao = descricao;
        }

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return codigo + " - " + descricao;
        }

        @Override
        public boolean equals(Object obj) {
            String cod = "";

            // Equality compares codes without case and also accepts a plain String, so a CFOP row
            // can be matched directly against a code; any other type falls back to identity.
            // hashCode is not overridden, so hashed collections do not follow this equality.
            if (obj instanceof CFOPModeloFiscal) {
                cod = ((CFOPModeloFiscal) obj).getCodigo();
                return this.getCodigo().equalsIgnoreCase(cod);
            }
            if (obj instanceof String) {
                cod = (String) obj;
                return this.getCodigo().equalsIgnoreCase(cod);
            }
            return super.equals(obj);
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Search and primary-key lookup always pass false, so the class filter is never applied,
        // whatever the caller asks for.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    private void addConfiguracaoAjusteIcmsDocFiscal() {
        List<ConfigAjusteIcmsDocFiscalModFiscal> item = new ArrayList<>();
        List<ConfiguracaoAjusteIcmsDocFiscal> ajustes = FinderFrame.find(CoreDAOFactory.getInstance().getDAOConfiguracaoAjusteIcmsDocFiscal());
        boolean flagDuplicidade = false;
        for (Object ob : ajustes) {
            // With an empty table every chosen setting is added without a duplicate check;
            // otherwise each one is checked against the rows already present.
            if ((tblAjustesIcms.getObjects() == null || tblAjustesIcms.getObjects().isEmpty())) {
                ConfigAjusteIcmsDocFiscalModFiscal i = new ConfigAjusteIcmsDocFiscalModFiscal();
                ConfiguracaoAjusteIcmsDocFiscal nat = (ConfiguracaoAjusteIcmsDocFiscal) ob;
                i.setConfiguracaoAjusteIcmsDocFiscal(nat);
                item.add(i);
            } else {
                if (verificaDuplicidadeConfiguracaoAjustes((ConfiguracaoAjusteIcmsDocFiscal) ob)) {
                    ConfigAjusteIcmsDocFiscalModFiscal i = new ConfigAjusteIcmsDocFiscalModFiscal();
                    ConfiguracaoAjusteIcmsDocFiscal nat = (ConfiguracaoAjusteIcmsDocFiscal) ob;
                    i.setConfiguracaoAjusteIcmsDocFiscal(nat);
                    item.add(i);
                } else {
                    // A duplicate is only noted here; the warning is shown once after the loop,
                    // and the remaining settings are still added.
                    flagDuplicidade = true;
                }
            }

        }
        if (flagDuplicidade) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente!");
        }
        tblAjustesIcms.addRows(item, true);
    }

    private boolean verificaDuplicidadeConfiguracaoAjustes(ConfiguracaoAjusteIcmsDocFiscal nat) {
        // Returns true when the setting is not yet in the table, meaning it may be added; false
        // means it is a duplicate.
        for (Object o : tblAjustesIcms.getObjects()) {
            ConfigAjusteIcmsDocFiscalModFiscal i = (ConfigAjusteIcmsDocFiscalModFiscal) o;
            if (nat.equals(i.getConfiguracaoAjusteIcmsDocFiscal())) {
                return false;
            }
        }
        return true;
    }

    private void removerConfiguracaoAjusteIcmsDocFiscal() {
        // Unlike the other remove actions, this one deletes selected rows whether or not they were
        // saved.
        tblAjustesIcms.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void findModeloFiscalNaturezaOperacao() {
        // Search by nature: each match contributes its owning model, so one model can appear
        // several times in the list; the first one is loaded onto the screen.
        List<NaturezaOperacaoModFiscal> naturezaOpModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAONaturezaOperacaoModFiscal());
        if (naturezaOpModFiscal != null && !naturezaOpModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<>();
            for (NaturezaOperacaoModFiscal n : naturezaOpModFiscal) {
                modelosFiscais.add(n.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            // An empty or null result clears both the list and the screen, so no stale model stays
            // displayed.
            setList(new ArrayList<>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

    private void findModeloFiscalCategoriaPessoa() {
        // Same search flow as the nature search, keyed by person category.
        List<CategoriaPessoaModFiscal> categoriaPessoaModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCategoriaPessoaModFiscal());
        if (categoriaPessoaModFiscal != null && !categoriaPessoaModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<>();
            for (CategoriaPessoaModFiscal c : categoriaPessoaModFiscal) {
                modelosFiscais.add(c.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

    private void findModeloFiscalNCM() {
        // Same search flow as the nature search, keyed by NCM.
        List<NcmModFiscal> ncmModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAONcmModFiscal());
        if (ncmModFiscal != null && !ncmModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<>();
            for (NcmModFiscal n : ncmModFiscal) {
                modelosFiscais.add(n.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

    private void forcarDataAtualizacaoProdutos() {
        ModeloFiscal modelo = (ModeloFiscal) currentObject;
        if (modelo == null) {
            DialogsHelper.showError("Primeiro, informe o modelo fiscal que será atualizado!");
        } else {
            // The service is taken from the Spring context instead of the Service helper used
            // elsewhere in this class; the success message shows whenever the call returns without
            // throwing.
            ServiceModeloFiscalImpl service = (ServiceModeloFiscalImpl) ConfApplicationContext.getBean(ServiceModeloFiscalImpl.class);
            service.forcarDataAtualizacaoProdutos(modelo);
            DialogsHelper.showInfo("Produtos atualizados com sucesso!");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused whenever any NFCeOpcoes record exists at all, not only ones tied to
        // this model, because the lookup is a find-all with no filter; the message tells the user
        // to inactivate instead.
        List<NFCeOpcoes> lista = (List<NFCeOpcoes>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAONFCeOpcoes());
        if (ToolMethods.isWithData(lista)) {
            throw new ExceptionService("Não é possível excluir pois existem Opções de NFCe cadastrada para essa ou outra empresa cadastrada no sistema. Somente inative o modelo fiscal!");
        }
        super.deleteAction();
    }

}
