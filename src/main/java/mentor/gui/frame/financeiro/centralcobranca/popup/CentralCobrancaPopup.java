/*
 * Provides the context menu for a grid of receivable titles whose selected rows are HashMaps keyed
 * by column names such as ID_TITULO, ID_PESSOA and VALOR_SALDO. The constructor uses the selection
 * present when the menu is built to decide which items exist. actionPerformed routes each click to
 * a handler by comparing the event source. Most handlers turn selected ids into Titulo, Cliente or
 * Pessoa entities through Service lookups. They then open another frame through MenuDispatcher and
 * pass the data either in the LinkClass or to the frame read back from the main body panel.
 * Printing instead sends the titles to the boleto service and opens the files it produces.
 */
package mentor.gui.frame.financeiro.centralcobranca.popup;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.centralcobranca.CentralCobrancaOutrosDadosTituloPopup;
import mentor.gui.frame.financeiro.grupologtitulos.GrupoLogTitulosFrame;
import mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * baixarTitulo, substituirTitulos and logTitulos stay null whenever the selection at construction
 * time held a title with zero balance.
 */
public class CentralCobrancaPopup extends JPopupMenu implements ActionListener {

    static TLogger logger = TLogger.get(CentralCobrancaPopup.class);
    
    private JMenuItem bloquearCliente = new JMenuItem("Bloquear Cliente");
    private JMenuItem irParaTitulo;
    private JMenuItem baixarTitulo;
    private JMenuItem substituirTitulos;
    private JMenuItem logTitulos;
    private JMenuItem outrosDadosTitulo;
    private final JMenuItem imprimirBoleto;
    private final JMenuItem marketingCliente;
    private final ContatoTable tbltitulos;

    /**
     * Items are chosen from the rows selected when the menu is built, so it must be created after
     * the user selects rows. Changing the selection later neither adds nor removes items.
     */
    public CentralCobrancaPopup(ContatoTable table) {

        bloquearCliente.addActionListener(this);
        add(bloquearCliente);
        irParaTitulo = new JMenuItem("Ir para Título");
        irParaTitulo.addActionListener(this);
        add(irParaTitulo);

        // Operations that require an open balance are only offered when no selected title is settled
        if (this.isValidSaldoTitulo(table)) {
            baixarTitulo = new JMenuItem("Baixar Título");
            baixarTitulo.addActionListener(this);
            add(baixarTitulo);
        }
        if (this.isValidSaldoTitulo(table)) {
            substituirTitulos = new JMenuItem("Substituir Título");
            substituirTitulos.addActionListener(this);
            add(substituirTitulos);
        }
        if (this.isValidSaldoTitulo(table)) {
            logTitulos = new JMenuItem("Alterar Vencimento");
            logTitulos.addActionListener(this);
            add(logTitulos);
        }
        imprimirBoleto = new JMenuItem("Imprimir Boleto");
        imprimirBoleto.addActionListener(this);
        add(imprimirBoleto);
        marketingCliente = new JMenuItem("Marketing Cliente");
        marketingCliente.addActionListener(this);
        add(marketingCliente);
        outrosDadosTitulo = new JMenuItem("Outros Dados do Título");
        outrosDadosTitulo.addActionListener(this);
        add(outrosDadosTitulo);
        // Every handler reads tbltitulos at click time, so each action works on the rows selected
        // when the item is clicked, not when the menu was built.
        tbltitulos = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Items that were never created are null, so equals never matches them here, and those
        // actions cannot be reached for a selection containing a settled title.
        if (e.getSource().equals(bloquearCliente)) {
            this.bloquearCliente();
        } else if (e.getSource().equals(irParaTitulo)) {
            this.irParaTitulo();
        } else if (e.getSource().equals(baixarTitulo)) {
            this.baixarTitulo();
        } else if (e.getSource().equals(imprimirBoleto)) {
            this.imprimirBoletos();
        } else if (e.getSource().equals(substituirTitulos)) {
            this.substituirTitulos();
        } else if (e.getSource().equals(marketingCliente)) {
            this.marketingCliente();
        } else if (e.getSource().equals(logTitulos)) {
            this.logTitulos();
        } else if (e.getSource().equals(outrosDadosTitulo)) {
            this.outrosDados();
        }
    }

    /**
     * Only the first selected row is used. The handler looks for an active Cliente whose pessoa id
     * matches ID_PESSOA and, on a match, opens ClienteFrame on that client with state 2. A row
     * without ID_PESSOA does nothing.
     */
    private void bloquearCliente() {
        try {
            if (tbltitulos.getSelectedObjects() != null && !tbltitulos.getSelectedObjects().isEmpty()) {
                HashMap h = (HashMap) tbltitulos.getSelectedObjects().get(0);
                if (h.get("ID_PESSOA") != null) {
                    BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCliente().getVOClass());
                    // The row holds the id as an Integer, which is widened to long for the
                    // criteria.
                    b.and().equal("pessoa.identificador", ((Integer) h.get("ID_PESSOA")).longValue());
                    b.and().equal("ativo", (EnumConstantsMentorSimNao.SIM.value));
                    Cliente cliente = (Cliente) Service.executeSearchUniqueResult(b);
                    if (cliente != null) {
                        MenuDispatcher.gotToResource(new LinkClass(ClienteFrame.class).setCurrentObject(cliente).setState(2));
                    } else {
                        DialogsHelper.showError("Esta pessoa não é um Cliente!");
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao verificar se a Pessoa é um Cliente!");
        }
    }

    /**
     * Loads each selected row's Titulo by primary key and opens TituloFrame with the whole list.
     * If a lookup fails, the error is shown, but titles loaded before the failure are still
     * opened. With no selection, nothing opens.
     */
    private void irParaTitulo() {
        List<Titulo> aux = new ArrayList<Titulo>();
        try {
            for (Object o : tbltitulos.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), ((Integer) h.get("ID_TITULO")).longValue());
                aux.add(titulo);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Títulos!");
        }
        if (!aux.isEmpty()) {
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentList(aux).setState(0));
        }
    }

    /**
     * Uses the same loading as irParaTitulo, including keeping the titles loaded before a failed
     * lookup, and then opens the settlement frame with those titles.
     */
    private void baixarTitulo() {
        List<Titulo> aux = new ArrayList<Titulo>();
        try {
            for (Object o : tbltitulos.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), ((Integer) h.get("ID_TITULO")).longValue());
                aux.add(titulo);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Títulos!");
        }
        if (!aux.isEmpty()) {
            LinkClass l = new LinkClass(BaixaTituloFrame.class);
            l.setState(2);
            // Navigation has to run before the body panel is read, because the cast below assumes
            // the panel now holds the BaixaTituloFrame just opened.
            MenuDispatcher.gotToResource(l);
            Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            try {
                ((BaixaTituloFrame) comp).exibirTitulos(aux);
            } catch (Exception ex) {
                Logger.getLogger(CentralCobrancaPopup.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao exibir os Títulos na Baixa de Títulos!");
            }
        }
    }

    /**
     * An empty selection gets an explicit message instead of doing nothing. Any exception while
     * loading the titles is caught here, so no boleto is requested unless every title loaded.
     */
    private void imprimirBoletos() {
        List<Titulo> list = new ArrayList<Titulo>();
        List titulos = tbltitulos.getSelectedObjects();
        if (!titulos.isEmpty()) {
            try {
                for (Object o : tbltitulos.getSelectedObjects()) {
                    HashMap h = (HashMap) o;
                    Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), ((Integer) h.get("ID_TITULO")).longValue());
                    list.add(titulo);
                }
                this.goToCreateBoleto(list);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os boletos.");
            }
        } else {
            DialogsHelper.showError("Não há boletos a serem emitidos.");
        }
    }

    /**
     * Asks the boleto service to get or create boletos for the given titles under the current user
     * and user group. On failure, all collected errors are listed in one dialog; otherwise each
     * generated file is opened through ContatoOpenToolsUtilities. Exceptions are caught here, and
     * their message is shown as is.
     */
    private void goToCreateBoleto(List titulos) {
        try {
            ResultProcessGerBol res = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getOrCreateBoletoTitulo(titulos, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
            if (res.isOnFailure()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getAllErrors());
            } else {
                for (File f : res.getTodosArquivos()) {
                    ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Uses the same loading as baixarTitulo, including keeping the titles loaded before a failed
     * lookup. The list is then passed to RenegociacaoTitulosFrame.isValidAndInsertTitulos after
     * navigation has put that frame in the body panel.
     */
    private void substituirTitulos() {
        List<Titulo> aux = new ArrayList<Titulo>();
        try {
            for (Object o : tbltitulos.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), ((Integer) h.get("ID_TITULO")).longValue());
                aux.add(titulo);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Títulos!");
        }
        if (!aux.isEmpty()) {
            LinkClass l = new LinkClass(RenegociacaoTitulosFrame.class);
            l.setState(2);
            MenuDispatcher.gotToResource(l);
            Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            ((RenegociacaoTitulosFrame) comp).isValidAndInsertTitulos(aux);
        }
    }

    /**
     * Returns false as soon as any selected row has a non-null VALOR_SALDO equal to zero. A null
     * or empty selection, or rows without that key, give true. Comparing doubleValue ignores
     * scale, so a saldo of 0.00 counts as zero, which BigDecimal.equals with BigDecimal.ZERO would
     * not. Example: saldos 150.00 and 0.00 give false, while 150.00 and 20.50 give true.
     */
    private boolean isValidSaldoTitulo(ContatoTable table) {
        List<HashMap> list = table.getSelectedObjects();
        if (list != null && !list.isEmpty()) {
            for (HashMap h : list) {
                if ((h.get("VALOR_SALDO") != null) && (((BigDecimal) h.get("VALOR_SALDO")).doubleValue() == 0.0)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Loads the Pessoa of the first selected row by ID_PESSOA and, if one is found, opens
     * RelacionamentoPessoaFrame and fills it with that person. A failed lookup shows an error and
     * leaves pessoa null, so no frame opens.
     */
    private void marketingCliente() {
        Pessoa pessoa = null;
        if ((tbltitulos.getSelectedObjects() != null) && (!tbltitulos.getSelectedObjects().isEmpty())) {
            try {
                HashMap h = (HashMap) tbltitulos.getSelectedObjects().get(0);
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPessoa().getVOClass());
                b.and().equal("identificador", ((Integer) h.get("ID_PESSOA")).longValue());
                pessoa = (Pessoa) Service.executeSearchUniqueResult(b);
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao carregar a Pessoa!");
            }
        }
        if (pessoa != null) {
            LinkClass l = new LinkClass(RelacionamentoPessoaFrame.class);
            l.setState(2);
            MenuDispatcher.gotToResource(l);
            Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            ((RelacionamentoPessoaFrame) comp).pessoaToScreen(pessoa);
        }
    }

    /**
     * Loads only the first selected row's Titulo through a criteria on its id and opens
     * GrupoLogTitulosFrame with data for a new log entry. A lookup error has its own inner catch,
     * so it shows a message and skips navigation rather than reaching the outer handler.
     */
    private void logTitulos() {
        try {
            Titulo titulo = null;
            if ((tbltitulos.getSelectedObjects() != null) && (!tbltitulos.getSelectedObjects().isEmpty())) {
                HashMap h = (HashMap) tbltitulos.getSelectedObjects().get(0);
                try {
                    BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTitulo().getVOClass());
                    b.and().equal("identificador", ((Integer) h.get("ID_TITULO")).longValue());
                    titulo = (Titulo) Service.executeSearchUniqueResult(b);
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao carregar a Título!");
                }
            }
            if (titulo != null) {
                LinkClass l = new LinkClass(GrupoLogTitulosFrame.class);
                l.setState(2);
                MenuDispatcher.gotToResource(l);
                Component comp = MainFrame.getInstance().getBodyPanel().getContent();
                ((GrupoLogTitulosFrame) comp).carregarDadosNewLogCentralCobranca(titulo);
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Collects the Titulo of every selected row and shows them in
     * CentralCobrancaOutrosDadosTituloPopup. With no selection, the dialog still opens with an
     * empty list. A failed lookup skips the dialog entirely, because the exception jumps past
     * showDialog.
     */
    private void outrosDados() {
        try {
            List<Titulo> listTitulo = new ArrayList<>();

            if ((tbltitulos.getSelectedObjects() != null) && (!tbltitulos.getSelectedObjects().isEmpty())) {
                for (Object o : tbltitulos.getSelectedObjects()) {
                    HashMap h = (HashMap) o;
                    Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), ((Integer) h.get("ID_TITULO")).longValue());
                    listTitulo.add(titulo);
                }
            }

            new CentralCobrancaOutrosDadosTituloPopup().showDialog(listTitulo);

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Títulos!");
        }
    }
}
