package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NcmModFiscal;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private final TLogger logger = TLogger.get(this.getClass());
    /*Guarda o item selecionado de cada combo box durante a atualizacao*/
    ModeloFiscalPisCofins modFiscalPisCofins;
    ModeloFiscalIcms modFiscalIcms;
    ModeloFiscalIpi modFiscalIpi;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloPisCofins;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblNCM;
    private ContatoTable tblNaturezaOperacao;
    private ContatoTextField txtDescricao;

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

        /**
         * Matches either another CFOPModeloFiscal or a plain String by codigo, ignoring case, so a
         * list of these can be searched with a code string. hashCode is not overridden, so equal
         * objects can hash differently in hash-based collections.
         */
        @Override
        public boolean equals(Object obj) {
            String cod = "";
            if (obj instanceof CFOPModeloFiscal) {
                CFOPModeloFiscal cf = (CFOPModeloFiscal) obj;
                cod = cf.getCodigo();
                return this.getCodigo().equalsIgnoreCase(cod);
            } else if (obj instanceof String) {
                cod = (String) obj;
                return this.getCodigo().equalsIgnoreCase(cod);
            }
            return super.equals(obj);
        }
    }

    /**
     * Opens a modal dialog to register a new PIS/COFINS modelo, prefilled with this modelo's
     * entrada/saida code and description, and on success adds it to the combo and selects it.
     */
    private void cadastrarModeloFiscalPisCofins() {
        /*Verifica se o usuario logado tem permissao de inserir o modelo*/
        if (validarCadastroModeloFiscalPisCofins()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalPisCofinsFrame frame = new ModeloFiscalPisCofinsFrame();
                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);
                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;
                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");
                panel.add(closeScreen, gb);
                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1.0;
                gb.weighty = 1.0;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);
                // afterShow runs before setPropertiesDefault so the defaults are written into a
                // frame whose components are already set up.
                frame.afterShow();
                frame.setPropertiesDefault(getModeloEntradaSaida(), txtDescricao.getText());
                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);
                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                // Clearing the current object on failure makes the null check
                                // after the dialog skip adding anything to the combo.
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });
                // setVisible on a modal dialog blocks until it is closed, so the code below only
                // runs after the user saves or closes the window.
                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);
                // If the user closes the dialog without saving, the object may still hold what was
                // typed; only a failed save or failed validation clears it.
                ModeloFiscalPisCofins md = ((ModeloFiscalPisCofins) frame.getCurrentObject());
                if (md != null) {
                    cmbModeloPisCofins.addItem(md);
                    cmbModeloPisCofins.repaint();
                    cmbModeloPisCofins.setSelectedItem(md);
                }
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Same flow as the PIS/COFINS registration, for a new ICMS modelo.
     */
    private void cadastrarModeloFiscalIcms() {
        /*Verifica se o usuario logado tem permissao de inserir o modelo*/
        if (validarCadastroModeloFiscalIcms()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIcmsFrame frame = new ModeloFiscalIcmsFrame();
                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);
                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;
                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");
                panel.add(closeScreen, gb);
                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1.0;
                gb.weighty = 1.0;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);
                frame.afterShow();
                frame.setPropertiesDefault(getModeloEntradaSaida(), txtDescricao.getText());
                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);
                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });
                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);
                ModeloFiscalIcms md = ((ModeloFiscalIcms) frame.getCurrentObject());
                if (md != null) {
                    cmbModeloIcms.addItem(md);
                    cmbModeloIcms.repaint();
                    cmbModeloIcms.setSelectedItem(md);
                }
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Same flow as the PIS/COFINS registration, for a new IPI modelo.
     */
    private void cadastrarModeloFiscalIpi() {
        /*Verifica se o usuario logado tem permissao de inserir o modelo*/
        if (validarCadastroModeloFiscalIpi()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIpiFrame frame = new ModeloFiscalIpiFrame();
                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);
                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;
                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");
                panel.add(closeScreen, gb);
                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1.0;
                gb.weighty = 1.0;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);
                frame.afterShow();
                frame.setPropertiesDefault(getModeloEntradaSaida(), txtDescricao.getText());
                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);
                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });
                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);
                ModeloFiscalIpi md = ((ModeloFiscalIpi) frame.getCurrentObject());
                if (md != null) {
                    cmbModeloIpi.addItem(md);
                    cmbModeloIpi.repaint();
                    cmbModeloIpi.setSelectedItem(md);
                }
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Maps the three radio buttons to a two-value code: only rdbFaturamentoSaida gives 1, so both
     * rdbEntrada and rdbFaturamentoEntrada give 0 (or nothing selected). Note this differs from
     * the EntradaSaida codes read in addNaturezaOperacao, where 2 means faturamento entrada.
     */
    private Short getModeloEntradaSaida() {
        if (rdbFaturamentoSaida.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    /**
     * Insertion needs a NodoGrupo for the target frame with getInserir equal to 1; a null node or
     * null flag is refused the same way.
     */
    private boolean validarCadastroModeloFiscalPisCofins() {
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalPisCofinsFrame.class);
        if ((n == null) || (n.getInserir() == null) || (n.getInserir() != (short) 1)) {
            DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
            return false;
        }
        // An entrada/saida option must be chosen first, since getModeloEntradaSaida is passed as a
        // default to the new modelo.
        if (!rdbEntrada.isSelected()
                && !rdbFaturamentoEntrada.isSelected()
                && !rdbFaturamentoSaida.isSelected()) {
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        return true;
    }

    private boolean validarCadastroModeloFiscalIcms() {
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalIcmsFrame.class);
        if ((n == null) || (n.getInserir() == null) || (n.getInserir() != (short) 1)) {
            DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
            return false;
        }
        if (!rdbEntrada.isSelected()
                && !rdbFaturamentoEntrada.isSelected()
                && !rdbFaturamentoSaida.isSelected()) {
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        return true;
    }

    private boolean validarCadastroModeloFiscalIpi() {
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalIpiFrame.class);
        if ((n == null) || (n.getInserir() == null) || (n.getInserir() != (short) 1)) {
            DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
            return false;
        }
        if (!rdbEntrada.isSelected()
                && !rdbFaturamentoEntrada.isSelected()
                && !rdbFaturamentoSaida.isSelected()) {
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        return true;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Routes combo selection changes to the setter for the matching tax modelo; events from
        // other sources are ignored.
        if (e.getSource().equals(cmbModeloPisCofins)) {
            setModeloFiscalPisCofins();
        } else if (e.getSource().equals(cmbModeloIcms)) {
            setModeloFiscalIcms();
        } else if (e.getSource().equals(cmbModeloIpi)) {
            setModeloFiscalIpi();
        }
    }

    /**
     * Stores the current selection before the combo is reloaded so afterUpdateComboBox can restore
     * it; both methods must be called as a pair for the same source, or an old stored value is put
     * back.
     */
    @Override
    public void beforeUpdateComboBox(Object source) {
        if (source.equals(cmbModeloPisCofins)) {
            modFiscalPisCofins = (ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem();
        } else if (source.equals(cmbModeloIcms)) {
            modFiscalIcms = (ModeloFiscalIcms) cmbModeloIcms.getSelectedItem();
        } else if (source.equals(cmbModeloIpi)) {
            modFiscalIpi = (ModeloFiscalIpi) cmbModeloIpi.getSelectedItem();
        }
    }

    @Override
    public void afterUpdateComboBox(Object source) {
        if (source.equals(cmbModeloPisCofins)) {
            cmbModeloPisCofins.setSelectedItem(modFiscalPisCofins);
        } else if (source.equals(cmbModeloIcms)) {
            cmbModeloIcms.setSelectedItem(modFiscalIcms);
        } else if (source.equals(cmbModeloIpi)) {
            cmbModeloIpi.setSelectedItem(modFiscalIpi);
        }
    }

    private void btnRemoverNCMActionPerformed() {
        tblNCM.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarNCMActionPerformed() {
        List<NcmModFiscal> ncmModFiscal = new ArrayList<NcmModFiscal>();
        List<Ncm> ncms = finderLista(DAOFactory.getInstance().getDAONcm());
        NcmModFiscal n;
        boolean flag = false;
        for (Ncm ncm : ncms) {
            // With an empty table nothing can be duplicated, so the duplicate check is skipped.
            if (tblNCM.getObjects() == null || tblNCM.getObjects().isEmpty()) {
                n = new NcmModFiscal();
                n.setNcm(ncm);
                ncmModFiscal.add(n);
            } else {
                if (verificaDuplicidadeNcm(ncm)) {
                    n = new NcmModFiscal();
                    n.setNcm(ncm);
                    ncmModFiscal.add(n);
                } else {
                    // Duplicates are dropped silently and reported once after the loop, whatever
                    // their count.
                    flag = true;
                }
            }
        }
        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        // Only the new, non-duplicated NCMs are added; an empty pick adds no rows.
        tblNCM.addRows(ncmModFiscal, true);
    }

    /**
     * Each element must be a HashMap with String values under "CODIGO" and "DESCRICAO"; any other
     * element type throws ClassCastException.
     */
    private List converteCodigos(List aux) {
        LinkedList l = new LinkedList();
        HashMap h;

        for (Object o : aux) {
            h = (HashMap) o;
            l.add(new CFOPModeloFiscal((String) h.get("CODIGO"), (String) h.get("DESCRICAO")));
        }
        return l;
    }

    private boolean isValidCfopNFE(ModeloFiscal vo) {
        // A CFOP of "000" is refused as soon as any linked natureza has a modelo documento fiscal;
        // with no naturezas the loop never runs and the result is true. getCfop must not be null
        // when a modelo is present.
        for (NaturezaOperacaoModFiscal i : vo.getNaturezaOperacao()) {
            if (i.getNaturezaOperacao().getModeloDocFiscal() != null
                    && vo.getCfop().equalsIgnoreCase("000")) {
                return false;
            }
        }
        return true;
    }

    private void addCategoriaPessoa() {
        List<CategoriaPessoaModFiscal> item = new ArrayList<CategoriaPessoaModFiscal>();
        List categoriaPessoa = (List) FinderFrame.find(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        CategoriaPessoaModFiscal i;
        boolean flag = false;
        for (Object ob : categoriaPessoa) {
            // Each chosen category is checked against the rows already in the table, not against
            // others chosen in the same pick, so one pick listing a category twice adds it twice.
            if (verificaDuplicidadeCatPessoa((CategoriaPessoa) ob)) {
                i = new CategoriaPessoaModFiscal();
                CategoriaPessoa cat = (CategoriaPessoa) ob;
                i.setCategoriaPessoa(cat);
                item.add(i);
            } else {
                flag = true;
            }
        }

        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }

        tblCategoriaPessoa.addRows(item, true);
    }

    private void addNaturezaOperacao() {
        // The list is the table's own object list, and rows are added through addRow one by one,
        // so each later natureza in the same pick is checked against the ones added just before
        // it.
        List<NaturezaOperacaoModFiscal> item = tblNaturezaOperacao.getObjects();
        NaturezaOperacaoModFiscal i;
        List<NaturezaOperacao> naturezaOperacao = FinderFrame.find(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        for (NaturezaOperacao nat : naturezaOperacao) {
            // Skips a natureza already in the table, so picking the same one twice adds nothing
            // and shows no message.
            Optional<NaturezaOperacaoModFiscal> found = item.stream().filter(i1 -> ToolMethods.isEquals(i1.getNaturezaOperacao(), nat)).findFirst();
            if (found.isPresent()) {
                continue;
            }
            // Every row must share the entrada/saida code of the new natureza; the first mismatch
            // stops the whole loop, so naturezas picked after it are not added either, while
            // earlier ones in this same pick stay in the table.
            found = item.stream().filter(i1 -> !ToolMethods.isEquals(i1.getNaturezaOperacao().getEntradaSaida(), nat.getEntradaSaida())).findFirst();
            if (found.isPresent()) {
                DialogsHelper.showInfo("Somente é permitido um mesmo tipo de movimentação entrada/saida/faturamento entrada da natureza de operação.");
                return;
            }
            // Same rule for the modelo documento fiscal: all rows must have an equal value, with
            // ToolMethods.isEquals used so a null on either side is compared without a
            // NullPointerException here.
            found = item.stream().filter(i1 -> !ToolMethods.isEquals(i1.getNaturezaOperacao().getModeloDocFiscal(), nat.getModeloDocFiscal())).findFirst();
            if (found.isPresent()) {
                DialogsHelper.showInfo("Somente é permitido um mesmo tipo Modelo Documento Fiscal quanto a natureza de operação.");
                return;
            }
            i = new NaturezaOperacaoModFiscal();
            i.setNaturezaOperacao(nat);
            tblNaturezaOperacao.addRow(i);
            // Codes read here: 0 selects rdbEntrada, 2 selects rdbFaturamentoEntrada, 1 selects
            // rdbFaturamentoSaida; any other value leaves the radio buttons as they were. The
            // comparison unboxes getEntradaSaida, so a null code throws.
            if(i.getNaturezaOperacao ().getEntradaSaida() == ((short) 0)){
                rdbEntrada.setSelected(true);
            }else{
                if(i.getNaturezaOperacao ().getEntradaSaida() == ((short) 2)){
                    rdbFaturamentoEntrada.setSelected(true);
                }else{
                    if(i.getNaturezaOperacao ().getEntradaSaida() == ((short) 1)){
                        rdbFaturamentoSaida.setSelected(true);
                    }
                }
            }
        }
    }

    private boolean verificaDuplicidadeCatPessoa(CategoriaPessoa cat) {
        // Returns true when the category is not yet in the table, so true means it may be added.
        for (Object o : tblCategoriaPessoa.getObjects()) {
            CategoriaPessoaModFiscal i = (CategoriaPessoaModFiscal) o;
            if (cat.equals(i.getCategoriaPessoa())) {
                return false;
            }
        }
        return true;
    }

    private boolean verificaDuplicidadeNcm(Ncm ncm) {
        // Returns true when the NCM is not yet in the table, so true means it may be added.
        for (Object o : tblNCM.getObjects()) {
            NcmModFiscal i = (NcmModFiscal) o;
            if (ncm.equals(i.getNcm())) {
                return false;
            }
        }
        return true;
    }

    private void isSelectedEntSai(ModeloFiscal vo) {
        NaturezaOperacaoModFiscal i;
        if (vo.getNaturezaOperacao() != null && !vo.getNaturezaOperacao().isEmpty()) {
            // Only the first natureza is read, which is enough because addNaturezaOperacao keeps
            // all rows on one entrada/saida code.
            i = vo.getNaturezaOperacao().get(0);
            if (i.getNaturezaOperacao().getEntradaSaida() == ((short) 0)) {
                rdbEntrada.setSelected(true);
            } else if (i.getNaturezaOperacao().getEntradaSaida() == ((short) 2)) {
                rdbFaturamentoEntrada.setSelected(true);
            } else if (i.getNaturezaOperacao().getEntradaSaida() == ((short) 1)) {
                rdbFaturamentoSaida.setSelected(true);
            }
        }
    }


}
