/*
 * Runs the main reader window, with a category tree on the left, the selected feed's headlines in
 * a table at upper right, and the pressed item's description below the table. Choosing a leaf in
 * the tree, or typing an address and pressing the add button, builds a new RSSTableModel, stores
 * it in model2 and installs it in the table. The mouse handlers then read the description and link
 * columns from that same model. Added feeds are also appended to a text file that TreeNode replays
 * into its user folder at the next start. A double click opens a row's http or https link in an
 * external browser.
 */
package rss;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class Main extends javax.swing.JFrame implements TreeSelectionListener {

    /**
     * Model now shown in the table, replaced on each tree selection or add. The mouse handlers
     * read description and link from whichever model is current, so it must stay in step with
     * jTable2's model.
     */
    private RSSTableModel model2;
    private JTree jtree; // 왼쪽 카테코리(트리)
    private Component frame; // 메시지용 변수
    /**
     * Feed loaded into the table at startup, before any tree node is selected.
     */
    private String url = "http://blog.rss.example/feed01.xml"; 
    /**
     * Holds the category tree; its node9 folder receives the feeds added with the add button.
     */
    private TreeNode tree;

    public Main() {
        // Must run before initComponents, which hands model2 to jTable2, and JTable.setModel
        // rejects a null model.
        model2 = new RSSTableModel(url);
        initComponents();

        // The tree is built after initComponents because jSplitPane1 is created there and takes
        // the tree as its left pane.
        tree = new TreeNode();
        jtree = new JTree(tree.treeModel);
        jtree.setEditable(true); // 노드를 수정가능하게 함.
        jtree.setShowsRootHandles(true);
        // Single selection, so getLastSelectedPathComponent in valueChanged names exactly one
        // node.
        jtree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        jtree.addTreeSelectionListener(this);
        jSplitPane1.setLeftComponent(jtree); // 트리를 왼쪽창에 추가
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) jtree.getLastSelectedPathComponent();

        // Null when the selection becomes empty, and there is then nothing to load.
        if (node == null) {
            return;
        }

        Object nodeInfo = node.getUserObject();
        if (node.isLeaf()) { // 밑에 노드가 없을 경우
            // Leaves are treated as feeds: the user object is cast to BookInfo, and its address
            // becomes a fresh model that replaces the table's.
            BookInfo book = (BookInfo) nodeInfo;
            model2 = new RSSTableModel(book.Xmls);
            jTable2.setModel(model2);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jSplitPane1 = new javax.swing.JSplitPane();
        jSplitPane2 = new javax.swing.JSplitPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTable2 = new javax.swing.JTable();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jLabel1 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu2 = new javax.swing.JMenu();
        jMenuItem3 = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("어서JAVA RSS Reader");
        setBackground(new java.awt.Color(153, 153, 255));
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        // The tree pane starts 150 pixels wide; the right side splits vertically, with the
        // headline table above and the description area below.
        jSplitPane1.setDividerLocation(150);
        jSplitPane1.setDividerSize(3);

        jSplitPane2.setDividerLocation(150);
        jSplitPane2.setDividerSize(3);
        jSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // Wired to the startup model; the mouse handlers below read columns 1 and 2 of model2,
        // which the one-column table never displays.
        jTable2.setModel(model2);
        jTable2.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable2MouseClicked(evt);
            }
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jTable2MousePressed(evt);
            }
        });

        jScrollPane2.setViewportView(jTable2);

        jSplitPane2.setTopComponent(jScrollPane2);

        jTextArea1.setColumns(20);
        // Read-only, because the area only mirrors the description of the pressed row.
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("돋움", java.awt.Font.BOLD, 13));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        jSplitPane2.setRightComponent(jScrollPane1);

        jSplitPane1.setRightComponent(jSplitPane2);

        jLabel1.setText("XML 추가");

        jButton1.setText("추  가");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setBackground(new java.awt.Color(204, 255, 204));
        jButton2.setText("어서JAVA");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jMenuBar1.setFont(new java.awt.Font("한컴돋움", java.awt.Font.PLAIN, 12));

        jMenu2.setText("도움말");
        jMenu2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenu2ActionPerformed(evt);
            }
        });

        jMenuItem3.setText("메일주세요");
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem3);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        // One row holds the label, the 267-pixel address field, the add button, a 194-pixel gap
        // and the 104-pixel second button; the split pane sits below that row and takes all
        // remaining space.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .add(14, 14, 14)
                .add(jTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 267, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton1)
                .add(194, 194, 194)
                .add(jButton2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 104, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(39, Short.MAX_VALUE))
            .add(jSplitPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 758, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(jTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jButton1)
                    .add(jButton2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSplitPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 561, Short.MAX_VALUE))
        );

        // Sizes the frame to the layout's preferred sizes, including the split pane's preferred
        // 758 by 561.
        pack();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Flat array read in groups of four: an image file name, a caption and two numeric
        // strings. Eight groups make 32 entries, all passed to picture in one call.
        String[] myargs = {"team (1).JPG", "열심히의논중인조원들", "400", "300", "team (2).JPG", "열심히의논중인조원들", "400", "300",
            "team (4).JPG", "어서자바!!", "400", "300", "team (5).JPG", "얼굴가리는조원", "500", "600",
            "team (6).JPG", "열심히설명중인", "400", "300", "team.jpg", "후훗", "400", "300",
            "team(7).JPG", "발표연습중", "400", "300", "team (3).JPG", "어서자바조원들입니다.", "400", "300"
        };
        new picture("어서자바", myargs);

    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // The field's text is used unchanged as the feed address.
        String xml = jTextField1.getText();
        // The feed is loaded first because its channel title is needed below, both as the new
        // node's label and as the saved title.
        model2 = new RSSTableModel(xml);
        jTable2.setModel(model2);
        // Appends the feed as the last child of the user folder; inserting through treeModel
        // notifies the JTree, so the node appears at once.
        tree.treeModel.insertNodeInto(new DefaultMutableTreeNode(new BookInfo(model2.getChannel().getTitle(), xml)), tree.node9, tree.node9.getChildCount());
        try {
            // The true flag appends, so earlier additions are kept. Each addition writes the
            // address line and then the title line, the order TreeNode's startup loop reads them
            // back in.
            FileWriter out = new FileWriter("c:/rss.txt", true);
            BufferedWriter bos = new BufferedWriter(out);
            bos.write(xml + '\n');
            bos.write(model2.getChannel().getTitle() + '\n');
            // Closing flushes the buffered lines to the file.
            bos.close();
        } catch (IOException ex) {
            // A write failure only prints a trace; the feed stays in the tree for this session.
            ex.printStackTrace();
        }
    }

    private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionPane.showMessageDialog(frame, "메 일 주 세 요 !! ");
    }

    private void jMenu2ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jTable2MouseClicked(java.awt.event.MouseEvent evt) {
        // Only a double or later click opens the link; the press handler deals with showing the
        // description.
        if (evt.getClickCount() >= 2) {
            int row = jTable2.getSelectedRow();
            try {
                // Column 2 is the item's URL, which the table does not display; it is trimmed
                // before the scheme check.
                String link = model2.getValueAt(row, 2).toString().trim();
                // Anything that is not an http or https address is ignored, so no other scheme
                // reaches the external program.
                if (!isWebLink(link)) {
                    return;
                }
                // The program path and the link are separate array elements, so Runtime.exec
                // passes the link as one argument without splitting it on spaces.
                String[] path = {"C:\\Program Files\\Internet Explorer\\IEXPLORE.EXE",
                    link
                };
                Runtime rt = Runtime.getRuntime();
                rt.exec(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isWebLink(String link) {
        try {
            String protocol = new java.net.URL(link).getProtocol();
            return "http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol);
        } catch (java.net.MalformedURLException e) {
            return false;
        }
    }

    /**
     * Shows the pressed row's description, column 1 of the model and not a displayed column, in
     * the lower text area.
     */
    private void jTable2MousePressed(java.awt.event.MouseEvent evt) {
        int row = jTable2.getSelectedRow();
        // Minus one when no row is selected, for example after a Ctrl press deselects it.
        if (row < 0) {
            return;
        }
        jTextArea1.setText(model2.getValueAt(row, 1).toString());
    }

    /** 
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the window on the event dispatch thread, where Swing components are
        // meant to be created and used.
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                new Main().setVisible(true);
            }
        });
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JSplitPane jSplitPane2;
    private javax.swing.JTable jTable2;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextField jTextField1;
}
