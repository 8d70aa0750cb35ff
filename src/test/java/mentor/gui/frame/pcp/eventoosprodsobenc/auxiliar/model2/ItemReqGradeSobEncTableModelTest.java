/*
 * Checks that ItemReqGradeSobEncTableModel reports a failed balance lookup once per cached state.
 * The model, over one in-memory grade, is read at column 11 while the thread's Hibernate session
 * works over a Connection whose every call throws SQLException. A daemon responder records and
 * closes option-pane dialogs, so the count of messages shows how often the failure was shown: once
 * for two reads, and once more after clearCacheSaldos. The test thread's earlier session binding
 * is restored afterwards.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.awt.Window;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.Test;
import org.springframework.orm.hibernate5.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

class ItemReqGradeSobEncTableModelTest {

    /**
     * The balance cell of a grade painted twice while the database does not answer: the failed
     * lookup is shown once, and once more after the balances are cleared.
     */
    @Test
    void saldoQueFalhaAvisaUmaVezAteLimparOsSaldos() throws Exception {
        // Logged in inside the test, as the class has no setup method.
        TestStart.logar();
        // The grade from grade() is built in memory only; none of its objects is saved.
        ItemReqGradeSobEncTableModel model = new ItemReqGradeSobEncTableModel(Arrays.asList(grade()));
        List<String> mensagens = new CopyOnWriteArrayList<>();
        // Every 100 ms, on the event thread, each showing JDialog whose first content component is
        // a JOptionPane has its message recorded and is disposed, which lets a modal error dialog
        // return.
        Thread respondedor = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                                mensagens.add(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
                                w.dispose();
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                // interrupted: the test is over
            }
        });
        // Daemon, so it cannot keep the JVM up. The finally block interrupts it, and the exception
        // that follows ends the loop.
        respondedor.setDaemon(true);
        respondedor.start();
        // the thread's session runs over a connection that refuses every call
        SessionFactory sf = CoreBdUtil.getInstance().getSessionFactory();
        // Takes off whatever holder was bound to this thread for the factory, or null, so it can
        // be rebound at the end.
        Object anterior = TransactionSynchronizationManager.unbindResourceIfPossible(sf);
        // Every method called on this proxy throws SQLException, so any query made through it
        // fails.
        Connection semBanco = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Connection.class},
                (p, m, a) -> {
                    throw new SQLException("sem banco");
                });
        // A session opened over that connection is bound as this thread's resource for sf. That
        // binding is where Spring-managed lookups of the current session for this factory look.
        Session sessao = sf.withOptions().connection(semBanco).openSession();
        TransactionSynchronizationManager.bindResource(sf, new SessionHolder(sessao));
        try {
            // The same cell is read twice while the database fails. The model is expected to
            // remember the failed balance and report it only once.
            model.getValueAt(0, 11);
            model.getValueAt(0, 11);
            assertEquals(Arrays.asList("Erro ao pesquisar os Saldos."), mensagens);
            // Clearing the cached balances makes the next read query again and show the error a
            // second time.
            model.clearCacheSaldos();
            model.getValueAt(0, 11);
            assertEquals(Arrays.asList("Erro ao pesquisar os Saldos.", "Erro ao pesquisar os Saldos."), mensagens);
        } finally {
            // Stops the responder, unbinds and closes the test session, and rebinds the previous
            // holder if there was one, so later code on this thread sees the original binding.
            respondedor.interrupt();
            TransactionSynchronizationManager.unbindResource(sf);
            sessao.close();
            if (anterior != null) {
                TransactionSynchronizationManager.bindResource(sf, anterior);
            }
        }
    }

    /**
     * A GradeItemRequisicao whose grade colour leads through ProdutoGrade to the same product as
     * its item. The item is in stock centre 1 and the lot has identifier 1; these are the only
     * identifiers set. The movement date is now.
     */
    private static GradeItemRequisicao grade() {
        Produto produto = new Produto();
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        Cor cor = new Cor();
        cor.setNome("AZUL");
        GradeCor gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(produtoGrade);
        gradeCor.setCor(cor);
        CentroEstoque centro = new CentroEstoque();
        centro.setIdentificador(1L);
        ItemRequisicao item = new ItemRequisicao();
        item.setProduto(produto);
        item.setCentroEstoque(centro);
        LoteFabricacao lote = new LoteFabricacao();
        lote.setIdentificador(1L);
        GradeItemRequisicao grade = new GradeItemRequisicao();
        grade.setGradeCor(gradeCor);
        grade.setItemRequisicao(item);
        grade.setLoteFabricacao(lote);
        grade.setDataMovimentacao(new Date());
        return grade;
    }
}
