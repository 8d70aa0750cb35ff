/*
 * Shows the versions passed in as a list beside a read-only page viewer, inside a dialog that only
 * the static entry point creates. The entry point builds the panel, fills the list from the given
 * VersaoURL objects and selects the last one, which fires the selection handler. Each selection
 * downloads that entry's page through the configured HTTP proxy into a temporary HTML file and
 * renders it in the text pane. The blue label instead opens the selected entry's URL in the system
 * browser, for pages that do not render. Each listener goes through a one-line overload that drops
 * the event and calls the matching no-argument handler.
 */
package mentor.gui.frame.framework.automatictasks.mentornovasversoes;

import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;

import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.frame.framework.aboutmentor.VersaoURL;
import mentor.service.StaticObjects;

public class DadosNovasVersoesFrame extends JPanel {

    private static final TLogger logger = TLogger.get(DadosNovasVersoesFrame.class);

    private ContatoPanel contatoPanel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblLinkVersao;
    private JList listVersoes;
    private JTextPane txtDadosVersao;

    /**
     * Private, so the panel only exists through showDialog, which fills the list before the dialog
     * is shown.
     */
    private DadosNovasVersoesFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        txtDadosVersao = new JTextPane();
        jScrollPane2 = new JScrollPane();
        listVersoes = new JList();
        lblLinkVersao = new JLabel();

        setLayout(new GridBagLayout());

        jPanel1.setBorder(BorderFactory.createTitledBorder("Novas Atualizações"));
        jPanel1.setLayout(new GridBagLayout());

        txtDadosVersao.setEditable(false);
        jScrollPane1.setViewportView(txtDadosVersao);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        // The list column keeps a 260x130 minimum and preferred size and fills only vertically,
        // while the text pane in column 1 has weightx 1.0 and takes all extra width.
        jScrollPane2.setMinimumSize(new Dimension(260, 130));
        jScrollPane2.setPreferredSize(new Dimension(260, 130));

        listVersoes.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listVersoesValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(listVersoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(jScrollPane2, gridBagConstraints);

        // Styled like a hyperlink; the enter and exit handlers switch the hand cursor on and off
        // to match.
        lblLinkVersao.setForeground(new Color(0, 102, 255));
        lblLinkVersao.setText("Clique aqui para acessar o site, caso não visualize os dados da versão");
        lblLinkVersao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblLinkVersaoMouseClicked(evt);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                lblLinkVersaoMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                lblLinkVersaoMouseExited(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Spans both columns so the label sits centred under the list and the page viewer.
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(lblLinkVersao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    private void listVersoesValueChanged(ListSelectionEvent evt) {
        listVersoesValueChanged();
    }

    private void lblLinkVersaoMouseClicked(MouseEvent evt) {
        lblLinkVersaoMouseClicked();
    }

    private void lblLinkVersaoMouseEntered(MouseEvent evt) {
        lblLinkVersaoMouseEntered();
    }

    private void lblLinkVersaoMouseExited(MouseEvent evt) {
        lblLinkVersaoMouseExited();
    }

    private void listVersoesValueChanged() {
        try {
            // The cast holds because constructList puts only VersaoURL objects into the model.
            VersaoURL v = (VersaoURL) listVersoes.getSelectedValue();
            // No download happens when nothing is selected, the URL is null or only whitespace, or
            // the panel is not visible.
            if (v != null && v.getUrl() != null && v.getUrl().trim().length() > 0 && isVisible()) {
                // Every accepted selection creates a new temporary file, and each is only removed
                // when the JVM exits.
                File aux = File.createTempFile("versao", ".html");
                aux.deleteOnExit();
                ToolDownloadWeb.downloadFileToServer(aux, v.getUrl(), CompProxy.getProxy(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
                // The pane loads the local copy rather than the remote URL, so the fetch goes
                // through the proxy. If the download or setPage throws an IOException it is only
                // logged, and the pane keeps showing the previous page.
                txtDadosVersao.setPage(aux.toURI().toURL());
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private void lblLinkVersaoMouseEntered() {
        lblLinkVersao.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void lblLinkVersaoMouseExited() {
        lblLinkVersao.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void lblLinkVersaoMouseClicked() {

        // With nothing selected a click does nothing.
        VersaoURL v = (VersaoURL) listVersoes.getSelectedValue();
        if (v == null) {
            return;
        }
        try {
            // A null URL makes new URI throw NullPointerException and a malformed one throws
            // URISyntaxException. Those and browser IOExceptions all log and show the raw URL so
            // the user can open it by hand.
            Desktop.getDesktop().browse(new URI(v.getUrl()));
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + v.getUrl());
        } catch (URISyntaxException | NullPointerException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + v.getUrl());
        }
    }

    /**
     * The raw list must contain only VersaoURL elements, otherwise constructList throws
     * ClassCastException. The dialog is 800x600 and centred on the screen.
     */
    public static void showDialog(List versoes) {
        ContatoDialog dialog = new ContatoDialog();
        DadosNovasVersoesFrame frame = new DadosNovasVersoesFrame();
        frame.constructList(versoes);
        dialog.setContentPane(frame);
        dialog.setSize(new Dimension(800, 600));
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private void constructList(List versoes) {
        DefaultListModel modelo = new DefaultListModel();
        for (Object o : versoes) {
            VersaoURL v = (VersaoURL) o;
            modelo.addElement(v);
        }
        listVersoes.setModel(modelo);
        // Selects the last element, for example index 2 of three versions, and that selection
        // triggers the page download. An empty list passes -1, so nothing is selected and nothing
        // loads.
        listVersoes.setSelectedIndex(modelo.getSize() - 1);
    }
}
