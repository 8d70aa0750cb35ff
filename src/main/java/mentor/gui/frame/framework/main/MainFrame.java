/*
 * Singleton main window that puts the ImagePanel menu tree beside a tabbed area. A sixteen-button
 * toolbar sits above them and a status bar below, holding the title and a notice slot. The toolbar
 * follows the selected tab: on every tab change, ManageComponents.manageButtonsState gets that
 * tab's BodyPanel state, or 0 for a tab that is not a BodyScroolPanel. Options and Ir para build
 * their popups from the current screen when it implements OptionMenuClass or LinkedClass. A global
 * key dispatcher forwards key presses to the registered MentorKeyListeners, and other methods
 * start background threads, schedule the version task and run the licence checks.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoPanelAI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.HotPanelDialog;
import mentor.gui.frame.framework.aboutmentor.ShowStatusFrame;
import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;
import mentor.gui.frame.framework.automatictasks.mentornovasversoes.TaskNovasVersoes;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.validacao.inserirserial.InserirSerialAutomatico;
import mentor.gui.frame.framework.validacao.validacao.ValidacaoBloqueio;
import mentor.gui.frame.framework.validacao.validacao.ValidacaoMentor;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionValidation;

/**
 * The main window: the toolbar, the menu tree on the left and a tab for each screen opened from it.
 */
public class MainFrame extends JFrame {

    private static final TLogger logger = TLogger.get(MainFrame.class);
    /**
     * Set by getInstance on its first call; every later call returns this same frame.
     */
    private static MainFrame instance;

    /**
     * Holds BodyScroolPanel tabs from newBodyScroolPanel, BodyScroolWebPanel tabs from
     * showbodyScrollWeb, and the AI tab. Only the first kind has a BodyPanel.
     */
    private final JTabbedPane tabDesktop = new JTabbedPane();
    /**
     * Right end of the status bar; showGeneralPopup keeps at most one notice in it.
     */
    private final JPanel pnlPopup = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    /**
     * Filled by addMentorKeyListener; the key dispatcher calls the listeners in the order they
     * were registered.
     */
    private final List<MentorKeyListener> keyListeners = new ArrayList<>();
    private final JToolBar toolbar = new JToolBar();
    /**
     * Of these buttons, only Opções, Ir para, Fechar, Sobre and Atendimentos get actions in this
     * class. The other eleven are handed out through the getters below.
     */
    private final JButton btnNew = new JButton("Novo");
    private final JButton btnEdit = new JButton("Editar");
    private final JButton btnConfirm = new JButton("Salvar");
    private final JButton btnDelete = new JButton("Excluir");
    private final JButton btnCancel = new JButton("Cancelar");
    private final JButton btnFind = new JButton("Pesquisar");
    private final JButton btnPrint = new JButton("Relatórios");
    private final JButton btnFirst = new JButton("<<");
    private final JButton btnPrevious = new JButton("<");
    private final JButton btnNext = new JButton(">");
    private final JButton btnLast = new JButton(">>");
    private final JButton btnOptions = new JButton("Opções");
    private final JButton btnLinks = new JButton("Ir para");
    private final JButton btnClose = new JButton("Fechar");
    private final JButton btnStatus = new JButton("Sobre");
    private final JButton btnHotPanel = new JButton("Atendimentos");

    private MainFrame() {
        // The title is read once here from the logged company and user; nothing below updates it
        // or the status label later.
        setTitle(getTitulo());
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        initToolbar();
        // ImagePanel.getInstance builds the menu tree and loads it if this is its first use; the
        // divider gives the tree 280 pixels.
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, ImagePanel.getInstance(), tabDesktop);
        split.setDividerLocation(280);
        JPanel status = new JPanel(new BorderLayout());
        status.add(new JLabel(getTitulo()), BorderLayout.WEST);
        status.add(pnlPopup, BorderLayout.EAST);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolbar, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        // Keeps the toolbar in step with the selected tab. A web tab, the AI tab or having no tab
        // at all gives state 0.
        tabDesktop.addChangeListener(e -> ManageComponents.manageButtonsState(getBodyPanel() != null ? getBodyPanel().getCurrentState() : 0,
                getBodyScroolPanel()));
        // Sees every key event in the application before its target component does.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
            // Only presses made while this window is active reach the listeners, so keys typed in
            // a focused dialog are not forwarded.
            if (e.getID() == KeyEvent.KEY_PRESSED && isActive()) {
                // Iterates over a copy, so a listener can register another one during dispatch
                // without a ConcurrentModificationException.
                for (MentorKeyListener l : new ArrayList<>(keyListeners)) {
                    l.keyEvent(e);
                }
            }
            // Returning false lets the event go on to its normal target after the listeners have
            // seen it.
            return false;
        });
        // The maximum window bounds leave out the taskbar area, so the window fills the usable
        // screen.
        setSize(getMaxSizeOnScreen());
        setLocationRelativeTo(null);
    }

    public static MainFrame getInstance() {
        if (instance == null) {
            instance = new MainFrame();
            // Runs after instance is set, so any call back into getInstance from here gets this
            // frame. It passes state 0 and no tab because no screen is open yet.
            ManageComponents.manageButtonsState(0, null);
        }
        return instance;
    }

    private String getTitulo() {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // Example: a company whose person is named "Loja Centro" and the login "adm" give "Mentor
        // - Loja Centro - adm". Either part is left out when it is missing.
        String titulo = "Mentor";
        if (empresa != null && empresa.getPessoa() != null) {
            titulo += " - " + empresa.getPessoa().getNome();
        }
        if (StaticObjects.getUsuario() != null && StaticObjects.getUsuario().getUsuarioBasico() != null
                && StaticObjects.getUsuario().getUsuarioBasico().getLogin() != null) {
            titulo += " - " + StaticObjects.getUsuario().getUsuarioBasico().getLogin().getLogin();
        }
        return titulo;
    }

    private void initToolbar() {
        toolbar.setFloatable(false);
        JButton[] buttons = {btnNew, btnEdit, btnConfirm, btnDelete, btnCancel, btnFind, btnPrint, btnFirst, btnPrevious,
            btnNext, btnLast, btnOptions, btnLinks, btnClose, btnStatus, btnHotPanel};
        for (JButton b : buttons) {
            // Non-focusable, so clicking a button leaves keyboard focus in the field the screen is
            // editing.
            b.setFocusable(false);
            toolbar.add(b);
        }
        btnOptions.addActionListener(e -> showOptions());
        btnLinks.addActionListener(e -> showLinks());
        btnClose.addActionListener(e -> closeTab());
        btnStatus.addActionListener(e -> ShowStatusFrame.showDialog());
        // the user's attendances scheduled up to today
        btnHotPanel.addActionListener(e -> HotPanelDialog.getHotPanel(true));
    }

    public JButton getBtnNew() {
        return btnNew;
    }

    public JButton getBtnEdit() {
        return btnEdit;
    }

    public JButton getBtnConfirm() {
        return btnConfirm;
    }

    public JButton getBtnDelete() {
        return btnDelete;
    }

    public JButton getBtnCancel() {
        return btnCancel;
    }

    public JButton getBtnFind() {
        return btnFind;
    }

    public JButton getBtnPrint() {
        return btnPrint;
    }

    public JButton getBtnFirst() {
        return btnFirst;
    }

    public JButton getBtnPrevious() {
        return btnPrevious;
    }

    public JButton getBtnNext() {
        return btnNext;
    }

    public JButton getBtnLast() {
        return btnLast;
    }

    private void showOptions() {
        Component content = getBodyPanel() != null ? getBodyPanel().getContent() : null;
        // Nothing happens when no BodyPanel tab is selected, or when its screen offers no options.
        if (!(content instanceof OptionMenuClass)) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        // Rebuilt on every click from the screen's current options, each of which must be an
        // OptionMenu.
        for (Object o : ((OptionMenuClass) content).getOptions()) {
            OptionMenu option = (OptionMenu) o;
            JMenuItem item = new JMenuItem(option.getTexto());
            // The lambda keeps the screen that was shown when the menu opened, so the option
            // reaches that screen even if the tab changes meanwhile.
            item.addActionListener(e -> ((OptionMenuClass) content).processOption(option));
            menu.add(item);
        }
        // Opens directly under the button.
        menu.show(btnOptions, 0, btnOptions.getHeight());
    }

    private void showLinks() {
        Component content = getBodyPanel() != null ? getBodyPanel().getContent() : null;
        // Follows the same rules as showOptions, for screens that implement LinkedClass. Each link
        // must be a LinkClass and is handed to MenuDispatcher.processLinkGoToResource.
        if (!(content instanceof LinkedClass)) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        for (Object o : ((LinkedClass) content).getLinks()) {
            LinkClass link = (LinkClass) o;
            JMenuItem item = new JMenuItem(link.getTextoLink());
            item.addActionListener(e -> MenuDispatcher.processLinkGoToResource(link));
            menu.add(item);
        }
        menu.show(btnLinks, 0, btnLinks.getHeight());
    }

    private void closeTab() {
        // getSelectedIndex is -1 when there are no tabs, so the button does nothing then. Removing
        // a tab moves the selection, and the change listener then updates the toolbar.
        if (tabDesktop.getSelectedIndex() >= 0) {
            tabDesktop.removeTabAt(tabDesktop.getSelectedIndex());
        }
    }

    public JTabbedPane getTabDesktop() {
        return tabDesktop;
    }

    public BodyScroolPanel getBodyScroolPanel() {
        Component c = tabDesktop.getSelectedComponent();
        // Null for web and AI tabs and when no tab is open, so callers must check.
        return c instanceof BodyScroolPanel ? (BodyScroolPanel) c : null;
    }

    public BodyPanel getBodyPanel() {
        BodyScroolPanel bod = getBodyScroolPanel();
        // Null in the same cases as getBodyScroolPanel.
        return bod != null ? bod.getBodyPanel() : null;
    }

    public BodyScroolPanel newBodyScroolPanel(String titulo, NodoGrupo nodoGrupo) {
        BodyScroolPanel bod = new BodyScroolPanel();
        // The screen is built after this: it may read its node through MenuDispatcher meanwhile.
        bod.getBodyPanel().setNodoGrupo(nodoGrupo);
        // The new tab ends up selected, and the change listener then sets the toolbar from its
        // BodyPanel, which starts at state 0.
        tabDesktop.addTab(titulo, bod);
        tabDesktop.setSelectedComponent(bod);
        return bod;
    }

    public void showbodyScrollWeb(BodyScroolWebPanel bod, String titulo, String url) {
        // The address is set before the tab is shown. Because this tab has no BodyPanel, the
        // toolbar goes to state 0.
        bod.setUrl(url);
        tabDesktop.addTab(titulo, bod);
        tabDesktop.setSelectedComponent(bod);
    }

    /**
     * Closes every tab and builds the menu again, after the user's group has changed.
     */
    public void restartTabDesktop() {
        // Every open screen is discarded without any prompt before the menu reloads for the
        // current group.
        tabDesktop.removeAll();
        ImagePanel.getInstance().carregarMenu();
    }

    public void registerStartMentorRunnable(MentorRunnable runnable) {
        Thread t = new Thread(runnable, "MentorRunnable");
        // Marked as a daemon thread, so a running task does not keep the JVM alive. Each call
        // starts a new thread, and none of them is tracked.
        t.setDaemon(true);
        t.start();
    }

    public void addMentorKeyListener(MentorKeyListener listener) {
        // A listener added twice is called twice per key press.
        keyListeners.add(listener);
    }

    /**
     * Shows a notice, such as a new version, in the lower right corner of the window.
     */
    public void showGeneralPopup(Component component) {
        // Any earlier notice is removed first, so only the latest one is shown.
        pnlPopup.removeAll();
        pnlPopup.add(component);
        pnlPopup.revalidate();
        pnlPopup.repaint();
    }

    public Dimension getFullScreenSize() {
        // The whole primary screen, taskbar included, unlike getMaxSizeOnScreen.
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    public Dimension getMaxSizeOnScreen() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize();
    }

    public Dimension getMainFrameSizeOnScreen() {
        // The current window size, which differs from the screen sizes once the user resizes the
        // window.
        return getSize();
    }

    /**
     * The licence checks: the company must not be blocked by the vendor, and must hold a key valid
     * for today, fetched from the vendor when the one stored is about to expire.
     */
    public void iniciarValidacao() throws ExceptionValidation {
        try {
            Empresa empresa = StaticObjects.getLogedEmpresa();
            // Runs before the key steps, so anything it rejects stops the checks before a new key
            // is sought.
            new ValidacaoBloqueio().validaMentor(empresa, StaticObjects.getUsuario());
            try {
                new InserirSerialAutomatico().inserirSerialAutomatico(empresa);
            } catch (ExceptionValidation ex) {
                // Without a new key the one already stored is checked below.
                logger.error(ex.getClass(), ex);
            }
            // Checks the stored key, whether new or old, against the moment of the call.
            ValidacaoMentor.validarChave(empresa, new Date());
        } catch (RuntimeException | Error ex) {
            // Whatever goes wrong inside the check refuses, as the check does.
            logger.error(ex.getClass(), ex);
            // The original error stays as the cause, and its message is appended to the text the
            // caller receives.
            throw new ExceptionValidation("Erro ao validar o sistema: " + ex.getMessage(), ex);
        }
    }

    /**
     * Starts the task that looks for new versions and shows them as a notice.
     */
    public void loadShowNoticias() {
        // DefaultJob.schedule skips a job whose name is already registered, so a repeated call
        // adds no second task. Scheduler errors are logged there rather than thrown.
        DefaultJob.schedule(new TaskNovasVersoes());
    }

    /**
     * Adds the tab of the AI assistant.
     */
    public void iniciarAI() {
        // Each call adds another AI tab. Because that tab has no BodyPanel, selecting it sets the
        // toolbar to state 0.
        tabDesktop.addTab("AI", new ContatoPanelAI());
    }
}
