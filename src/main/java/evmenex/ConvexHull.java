/*
 * Builds a 3D convex hull of a point list by a QuickHull-style search. Faces are triangles whose
 * plane normal is turned away from a reference point, and each face with points beyond its plane
 * is queued. The constructors only build the starting faces; the first getter call drains the
 * queue. Each step discards faces that see a face's farthest outside point, adds faces from the
 * horizon edges to that point, links the new faces through addNeighbour and setNeighbours, and
 * drops the points they enclose. Faces built with no outside point go straight into the public
 * node, edge and triangle lists.
 */
package evmenex;

import java.util.ArrayList;
import java.util.Iterator;

public class ConvexHull {

    /**
     * Points are stored 1-based, so index 0 can mean "no point" in furthestPointIndex.
     */
    private point SetOfPoints[];
    private int NumberOfPoints;
    /**
     * Per-step scratch: row i holds the two new faces that meet at NeighbourPoints[i]; only
     * columns 0 and 1 are used.
     */
    private HullElement NewElements[][];
    private point NeighbourPoints[];
    private int NumOfNeighbourPoints;

    /**
     * Indices of points not yet known to be enclosed; the 3D visibility scan looks only at these.
     */
    private ArrayList<Integer> RemainingPoints = new ArrayList <Integer>();
    /**
     * Faces made during the current step, read by ReducePoints and then cleared.
     */
    private ArrayList<HullElement> ConstructedElements = new ArrayList <HullElement>();
    /**
     * Work queue of faces that still have a point beyond their plane; Run takes from the front.
     */
    private ArrayList<HullElement> ElementsToExecute = new ArrayList <HullElement>();

    private ArrayList<HullElement> ConvexHullStack = new ArrayList <HullElement>();

    /**
     * Output lists filled as faces are completed; the getters return these same list objects.
     */
    public ArrayList<line> ConvexHullSceleton = new ArrayList <line>();
    public ArrayList<triangle> ConvexHullSurface = new ArrayList <triangle>();
    public ArrayList<point> ConvexHullNodes = new ArrayList <point>();
    public ArrayList<line> ConvexHull2D = new ArrayList <line>();

    public ConvexHull(ArrayList<point> InputList){
        int n = InputList.size();
        if (n < 5){
            throw new IllegalArgumentException("The hull needs at least 5 points, got " + n);
        }
        NewElements = new HullElement[n][10];

        NeighbourPoints = new point[2*n];
        NumOfNeighbourPoints=0;
        NumberOfPoints = n;
        SetOfPoints = new point[2*n];

        for (int i = 0; i < InputList.size(); i++){
            // The shift by one keeps index 0 empty; the array is sized 2n, but only slots 1..n are
            // filled.
            SetOfPoints[i+1] = InputList.get(i);
        }
        Init();
    }
    /**
     * The int value only selects this overload, whose Init builds the base face from points 1, 2,
     * 3 and uses the last point as apex, so four points suffice.
     */
    public ConvexHull(ArrayList<point> InputList, int disting){
        int n = InputList.size();
        if (n < 4){
            throw new IllegalArgumentException("The hull needs at least 4 points, got " + n);
        }
        NewElements = new HullElement[n][10];

        NeighbourPoints = new point[2*n];
        NumOfNeighbourPoints=0;
        NumberOfPoints = n;
        SetOfPoints = new point[2*n];

        for (int i = 0; i < InputList.size(); i++){
            SetOfPoints[i+1] = InputList.get(i);
        }
        Init(NumberOfPoints);
    }
    private void Init (){
        point A = SetOfPoints[1];
        // Uses points 1, 3 and the first of 5, 7, ... that is off their line in x and y as the base
        // triangle, so this constructor reads index 5 and needs at least five input points.
        point B = SetOfPoints[3];
        int c = 5;
        while (c + 2 < NumberOfPoints && (B.getX()-A.getX())*(SetOfPoints[c].getY()-A.getY()) == (B.getY()-A.getY())*(SetOfPoints[c].getX()-A.getX())){
            c += 2;
        }
        point C = SetOfPoints[c];
        // The first point raised to z = 2.0 gives the base plane a side to orient against; temp's
        // furthest point, beyond the plane away from this reference, becomes the apex.
        point reference = new point(SetOfPoints[1].getX(), SetOfPoints[1].getY(), 2.0);

        for (int i = 1; i <= NumberOfPoints; i++){
            RemainingPoints.add(i);
        }

        HullElement temp = new HullElement3D(A, B, C, reference);
        int peakPointIndex = temp.furthestPointIndex;

        // Rebuilt with the apex as reference, so E1's outer side faces away from the apex and any
        // furthest point it has lies on the base's other side.
        HullElement E1 = new HullElement3D(A, B, C, SetOfPoints[peakPointIndex]);
        if (E1.furthestPointIndex != 0){
            addElement(E1);
        }
        // One side face per base edge, joining that edge to the apex and oriented against E1's
        // centroid; setNeighbours then links adjacent side faces along their edges to the apex.
        for (int i = 0; i < 3; i++){
            createNewElement(E1, E1.edge[i], peakPointIndex, E1.center);
        }
        setNeighbours(peakPointIndex);
        // Drops points on the apex side of the base that lie inside all three side faces, that is,
        // inside the starting tetrahedron.
        ReducePoints(temp);

    }
    private void Init (int disting){
        // The last point is taken as apex directly, and no points are dropped before Run.
        int peakPointIndex = NumberOfPoints;
        point A = SetOfPoints[1];
        point B = SetOfPoints[2];
        point C = SetOfPoints[3];
        point reference = SetOfPoints[peakPointIndex];

        for (int i = 1; i <= NumberOfPoints; i++){
            RemainingPoints.add(i);
        }

        HullElement E1 = new HullElement3D(A, B, C, reference);
        if (E1.furthestPointIndex != 0){
            addElement(E1);
        }
        for (int i = 0; i < 3; i++){
            createNewElement(E1, E1.edge[i], peakPointIndex, E1.center);
        }
        setNeighbours(peakPointIndex);
    }

    /**
     * One hull step. Faces that also see this face's farthest point are discarded recursively, and
     * the horizon edges get new faces to that point. setNeighbours must come after every new face
     * of the step exists, and ReducePoints reads those faces before clearing them.
     */
    private void QuickHullStep (HullElement element){
        element.FindVisibleNeighbours(element.furthestPointIndex, element.center);
        setNeighbours(element.furthestPointIndex);
        ReducePoints(element);
        ElementsToExecute.remove(element);
    }

    /**
     * Base face type for both variants. visiblePoints is indexed by point number, with 1 marking
     * points on the reference side, and furthestPointIndex is 0 when no point lies beyond. The
     * base methods do nothing unless overridden.
     */
    private class HullElement{
        //atributy
        public int visiblePoints[];
        public point center;


        protected double[] hyperplane;
        protected point[] node;
        public int furthestPointIndex;
        protected point[][] edge;
        protected HullElement[] neighbour;
        //metody protected, virtualne
        protected HullElement FindVisibleNeighbours (int _furthestPoint, point _center){
            return this;
        }
        protected void changeNeighbour (HullElement elementNew, point p1, point p2){

        }
        public HullElement (){
            // Sized 2n to match SetOfPoints, so every 1-based point index fits.
            this.visiblePoints = new int[2*NumberOfPoints];
        }
    }

    private class HullElement3D extends HullElement{
        /**
         * The normal is (B−A)×(C−A) and hyperplane[3] is its dot product with A, so points X on
         * the plane give n·X = k; the sign flips when needed so Center ends on the n·X ≤ k side.
         * E.g. A=(0,0,0), B=(1,0,0), C=(0,1,0) give n=(0,0,1), k=0; a Center at z=2 gives 2 > 0,
         * so n becomes (0,0,−1).
         */
        private void setHyperplane (point A, point B, point C, point Center){
//			hULL NORMALA rovina: ax+by+cz=k , [a,b,c], bod v rovine P=(x,y,z)
            double[] a = new double [3];
            double[] b = new double [3];

            a[0] = B.getX() - A.getX();
            a[1] = B.getY() - A.getY();
            a[2] = B.getZ() - A.getZ();
            b[0] = C.getX() - A.getX();
            b[1] = C.getY() - A.getY();
            b[2] = C.getZ() - A.getZ();

            hyperplane[0] = a[1]*b[2] - a[2]*b[1] ;
            hyperplane[1] = a[2]*b[0] - a[0]*b[2] ;
            hyperplane[2] = a[0]*b[1] - a[1]*b[0] ;
            hyperplane[3] = hyperplane[0]*A.getX() + hyperplane[1]*A.getY() + hyperplane[2]*A.getZ() ;

            if (positionToHyperplane(Center) > hyperplane[3]){//kazdy element pozna smer normaly a to tak, ze skontroluje, ci sa dotycny bod nachadza nad, alebo POD rovinou
                this.hyperplane[0] = -1 * this.hyperplane[0];
                this.hyperplane[1] = -1 * this.hyperplane[1];
                this.hyperplane[2] = -1 * this.hyperplane[2];
                this.hyperplane[3] = -1 * this.hyperplane[3];
            }
        }
        private double positionToHyperplane(point point1) {
            return hyperplane[0]*point1.getX() + hyperplane[1]*point1.getY() +   hyperplane[2]*point1.getZ();
        }
        protected double[] OrientationOfHyperplane (){
            double[] direction = new double [4];
            for (int i = 0; i < 4; i++){
                direction[i] = this.hyperplane[i];
            }
            return direction;
        }
        /**
         * Marks remaining points with n·X ≤ k, which includes points lying on the plane, and
         * returns the point with the largest n·X above k, or 0 when none is beyond.
         */
        private int FindVisiblePoints (){//opisuje, ako ktore body su viditelne pre this element
            int furthest = 0;
            double distance = this.hyperplane[3];//hyperplane[3] obsahuje konstantu k roviny
            for (int i = 0; i < RemainingPoints.size(); i++)
            {
                if ( positionToHyperplane(SetOfPoints[RemainingPoints.get(i)]) <= hyperplane[3]){//hodnota pre inputPoint x,y,z;
                    this.visiblePoints[RemainingPoints.get(i)] = 1;}
                else if (positionToHyperplane(SetOfPoints[RemainingPoints.get(i)]) > distance){
                    distance = positionToHyperplane(SetOfPoints[RemainingPoints.get(i)]);
                    furthest = RemainingPoints.get(i);
                }
            }
            return furthest;
        }
        /**
         * Matches the edge by object identity on its two points, in either order; if no edge
         * matches, the neighbours stay unchanged.
         */
        protected void changeNeighbour (HullElement elementNew, point p1, point p2) {
            for (int i = 0; i < 3; i++)
            {
                if ((p1 == this.edge[i][0] && p2 == this.edge[i][1])|| (p1 == this.edge[i][1] && p2 == this.edge[i][0]))
                {
                    this.neighbour[i] = elementNew;
                }

            }
        }
        /**
         * A neighbour with flag 0 has the point beyond its plane too, so it is unlinked, searched
         * in turn and taken off the queue. A neighbour with flag 1 shares a horizon edge, which
         * gets a new face to the point, oriented against _center, the centroid of the face the
         * step began from.
         */
        @Override
        protected HullElement FindVisibleNeighbours(int _furthestPointIndex, point _center)
        {
            HullElement temp;
            for (int i = 0; i < 3; i++)
            {
                if (this.neighbour[i] != null)
                {
                    if (this.neighbour[i].visiblePoints[_furthestPointIndex] == 0)
                    {
                        temp = this.neighbour[i];
                        this.neighbour[i] = null;
                        temp.FindVisibleNeighbours(_furthestPointIndex, _center);
                        ElementsToExecute.remove(temp);
                    }
                    else
                    {
                        createNewElement(this.neighbour[i], this.edge[i], _furthestPointIndex, _center);
                        this.neighbour[i] = null;
                    }
                }
            }
            return this;
        }
        public HullElement3D(point A, point B, point C, point Center){
            super();
            node = new point [3];
            hyperplane = new double [4];
            edge = new point[3][2];
            neighbour = new HullElement3D[3];
            init(A, B, C, Center);
        }
        private void init (point A, point B, point C, point Center){

            // Centroid of the face; faces later built from this face's edges use it as their
            // inside reference.
            this.center = new point((A.getX()+B.getX()+C.getX())/3, (A.getY()+B.getY()+C.getY())/3, (A.getZ()+B.getZ()+C.getZ())/3);
            this.node[0] = A;
            this.node[1] = B;
            this.node[2] = C;
            setHyperplane(A, B, C, Center);
            furthestPointIndex = FindVisiblePoints();
            // A face with no outside point is final: its nodes, edges and triangle go to the
            // output lists as soon as it is built.
            if (furthestPointIndex == 0){
                ConvexHullStack.add(this);
                for (int i = 0; i < 3; i++){
                    addConvexHullNode(node[i]);
                }
                addConvexHullEdge(A,B);
                addConvexHullEdge(A,C);
                addConvexHullEdge(C,B);
                addConvexHullPlane(A,B,C);
            }

            edge[0][0] = A;
            edge[0][1] = B;
            edge[1][0] = B;
            edge[1][1] = C;
            edge[2][0] = C;
            edge[2][1] = A;
        }
    }

    private class HullElement2D extends HullElement{
        /**
         * The normal (Ay−By, Bx−Ax) is perpendicular to B−A, and hyperplane[2] = n·A; e.g.
         * A=(0,0), B=(2,0) give n=(0,2), k=0.
         */
        private void setHyperplane (point A, point B, point Center){
            this.hyperplane[0] = A.getY() - B.getY();
            this.hyperplane[1] = B.getX() - A.getX();
            this.hyperplane[2] = this.hyperplane[0]*A.getX() + this.hyperplane[1]*A.getY();

            if (positionToHyperplane(Center) > hyperplane[2]){//kazdy element pozna smer normaly a to tak, ze skontroluje, ci sa dotycny bod nachadza nad, alebo POD priamkou
                this.hyperplane[0] = -1 * this.hyperplane[0];
                this.hyperplane[1] = -1 * this.hyperplane[1];
                this.hyperplane[2] = -1 * this.hyperplane[2];

            }
        }
        private double positionToHyperplane(point point1)//vrati, či bod (point) v rovine (bod Center), je viditelne
        //alebo nie viditelne
        {
            return (this.hyperplane[0]*point1.getX() + this.hyperplane[1]*point1.getY());
        }
        /**
         * Unlike the 3D scan, this one checks every point 1..n and marks only points strictly on
         * the reference side.
         */
        private int FindVisiblePoints()//opisuje, ako ktore body su viditelne pre this element
            {
                int furthest = 0;
                double distance = this.hyperplane[2];

                for (int i = 1; i <= NumberOfPoints; i++)
                {
                    if ( positionToHyperplane(SetOfPoints[i]) < hyperplane[2])
                    {
                        this.visiblePoints[i] = 1;
                    }
                    else if (positionToHyperplane(SetOfPoints[i]) > distance)
                    {
                        distance = positionToHyperplane(SetOfPoints[i]);
                        furthest = i;
                    }
                }
                return furthest;
        }
        @Override
        protected HullElement FindVisibleNeighbours(int _furthestPoint, point _center)
        {
            for (int i = 0; i < 2; i++)
            {
                if (this.neighbour[i].visiblePoints[_furthestPoint] == 0) {
                    this.FindVisibleNeighbours(_furthestPoint, _center);
                }
                else
                {
                    HullElement a = new HullElement2D(this.edge[i][0], SetOfPoints[_furthestPoint], _center);
                    addElement(a);
                    neighbour[i].changeNeighbour(a, this.edge[i][0], this.edge[i][1]);
                    a.changeNeighbour(this.neighbour[i], this.edge[i][0], this.edge[i][1]);
                }
            }
            return this;
        }
        @Override
        protected void changeNeighbour(HullElement elementNew, point p1, point p2)
        {
            // Only p1 is compared, against each edge's first point.
            for (int i = 0; i < 2; i++)
            {
                if (p1 == this.edge[i][0])
                {
                    this.neighbour[i] = elementNew;
                }
            }
        }
        public HullElement2D(point A, point B, point Center)
        {
            super();
            node = new point [2];
            hyperplane = new double [3];
            edge = new point[2][2];
            neighbour = new HullElement2D [2];
            this.center = new point((A.getX()+B.getX())/2, (A.getY()+B.getY())/2, 0);
            init(A, B, Center);
        }
        private void init (point A, point B, point Center)
        {
            this.edge[0][0] = A;
            this.edge[1][0] = B;
            setHyperplane(A, B, Center);
            this.furthestPointIndex = 1;
        }
    }


    /**
     * Creates the face from a horizon edge to the peak, oriented against Center, and links it both
     * ways with the face across that edge. addNeighbour records it at both edge endpoints so
     * setNeighbours can join it to the new faces beside it.
     */
    private void createNewElement (HullElement _neighbour, point[] _edge, int _peakPointIndex, point Center)
    {
        HullElement a =  new HullElement3D(_edge[0], _edge[1],SetOfPoints[_peakPointIndex], Center);
        _neighbour.changeNeighbour(a, _edge[0], _edge[1]);
        a.changeNeighbour(_neighbour, _edge[0], _edge[1]);

        addNeighbour(a, _edge[0], _edge[1]);
        ConstructedElements.add(a);

        if (a.furthestPointIndex != 0)
        {
            addElement(a);
        }

    }

    /**
     * The two faces recorded at an endpoint share the edge from that endpoint to the peak, so each
     * is linked to the other. The slots are then cleared and the count reset, so the next step
     * starts empty.
     */
    private void setNeighbours (int peak)
    {
        for (int i = 0; i < NumOfNeighbourPoints; i++)
        {
            NewElements[i][0].changeNeighbour(NewElements[i][1], NeighbourPoints[i], SetOfPoints[peak]);
            NewElements[i][1].changeNeighbour(NewElements[i][0], NeighbourPoints[i], SetOfPoints[peak]);
            NewElements[i][0] = null;
            NewElements[i][1] = null;
            NeighbourPoints[i] = null;
        }
        NumOfNeighbourPoints = 0;
    }

    /**
     * The first face seen at an endpoint opens a row in column 0; the second fills column 1 of
     * that row. Faces f1, f2, f3 on edges (P,Q), (Q,R), (R,P) leave rows P=[f1,f3], Q=[f1,f2],
     * R=[f2,f3].
     */
    private void addNeighbour (HullElement elem, point node1, point node2)
    {

        boolean n1 = true;
        boolean n2 = true;
        int i;
        for (i = 0; i < this.NumOfNeighbourPoints; i++)
        {
            if (NeighbourPoints[i] == node1) {
                NewElements[i][1] = elem;
                n1 = false;
            } else if (NeighbourPoints[i] == node2) {
                NewElements[i][1] = elem;
                n2 = false;
            }
        }

        if (n1)
        {
            // After the loop i equals the row count, so ++i appends a row; when both endpoints are
            // new, two rows are added in turn.
            NumOfNeighbourPoints = ++i;
            NeighbourPoints[NumOfNeighbourPoints-1] = node1;
            NewElements[NumOfNeighbourPoints-1][0] = elem;

        }
        if (n2)
        {
            NumOfNeighbourPoints = ++i;
            NeighbourPoints[NumOfNeighbourPoints-1] = node2;
            NewElements[NumOfNeighbourPoints-1][0] = elem;
        }
    }
    private void addElement(HullElement element) {
        ElementsToExecute.add(element);

    }


    /**
     * A point is dropped when it lies beyond rootElement's plane (flag 0) yet is flagged 1 by
     * every face built this step, keeping the product at 1. With no faces built, the product stays
     * 1 and every flag-0 point is dropped.
     */
    private void ReducePoints (HullElement rootElement) {

        ArrayList<Integer> pointsToBeRemoved = new ArrayList <Integer>();
        Iterator<Integer> i = RemainingPoints.iterator();
        Integer pointIndex;
        int product;
        while (i.hasNext()) {
            pointIndex = i.next();

            if (rootElement.visiblePoints[pointIndex] == 0)
            {
                product = 1;
                for (int j = 0; j < ConstructedElements.size(); j++)
                {
                    product *= this.ConstructedElements.get(j).visiblePoints[pointIndex];
                }
                if (product != 0) {
                    pointsToBeRemoved.add(pointIndex);
                }
            }
        }
        Iterator<Integer> i1 = pointsToBeRemoved.iterator();
        while (i1.hasNext()) {
            // next() yields an Integer, so remove(Object) deletes by value, not by position.
            this.RemainingPoints.remove(i1.next());
        }
        // Cleared so that the next step's product covers only its own new faces.
        ConstructedElements.clear();
    }

    /**
     * Each step removes the queue head but may append new faces, so the loop runs until no queued
     * face remains.
     */
    private void Run()
    {
        while (ElementsToExecute.size() != 0)
        {
            QuickHullStep(ElementsToExecute.get(0));

        }

    }
    private void addConvexHullNode(point p){
        // The duplicate check relies on contains, so it follows the point type's equals.
        if (!ConvexHullNodes.contains(p)) {
            ConvexHullNodes.add(p);
        }
    }
    /**
     * Skips an edge whose endpoints exactly match a stored edge's coordinates, in either
     * direction. The first edge is added before the loop, which then finds it, so it is stored
     * once.
     */
    private void addConvexHullEdge(point p1, point p2){
        int control = 1;
        if (ConvexHullSceleton.size() == 0){
            ConvexHullSceleton.add(new line(p1,p2));
        }

        for (int i = 0; i < ConvexHullSceleton.size(); i++){
            line l;
            l = ConvexHullSceleton.get(i);
            if (l.getX1() == p1.getX() && l.getY1() == p1.getY() && l.getZ1() == p1.getZ() && l.getX2() == p2.getX() && l.getY2() == p2.getY() && l.getZ2() == p2.getZ() ){
                control = 0;
            }
            if (l.getX1() == p2.getX() && l.getY1() == p2.getY() && l.getZ1() == p2.getZ() && l.getX2() == p1.getX() && l.getY2() == p1.getY() && l.getZ2() == p1.getZ() ){
                control = 0;
            }
        }
        if (control == 1){
            ConvexHullSceleton.add(new line(p1,p2));
        }
    }
    private void addConvexHullPlane(point p1, point p2, point p3){
        ConvexHullSurface.add(new triangle(p1,p2,p3));
    }
    /**
     * Each getter first runs any queued steps, so results are complete on the first call; later
     * calls find the queue empty.
     */
    public ArrayList<point> getConvexHullNodes(){
        Run();
        return ConvexHullNodes;
    }
    public ArrayList<line> getConvexHullSceleton(){
        Run();
        return ConvexHullSceleton;
    }
    public ArrayList<triangle> getConvexHullSurface(){
        Run();
        return ConvexHullSurface;
    }
}
